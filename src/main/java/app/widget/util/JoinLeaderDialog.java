/*
 * Shows a centred confirmation dialog whose title displays a percentage passed in through
 * newInstance, with a filled confirm button and an outlined cancel button. The ratio travels in
 * the arguments bundle, is read in onCreate and is shown by initViews. Confirming calls the
 * ConfirmListener, if one is set, and then dismisses; cancelling only dismisses.
 */
package app.widget.util;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.DensityUtils;

public class JoinLeaderDialog extends BaseDialog implements View.OnClickListener {

    private ConfirmListener listener;
    private String ratio;

    /**
     * The ratio is kept as a string, so it is shown exactly as given, and the percent sign is
     * added only when it is displayed.
     */
    public static JoinLeaderDialog newInstance(String ratio) {

        Bundle args = new Bundle();
        args.putString("ratio", ratio);

        JoinLeaderDialog fragment = new JoinLeaderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        TextView title1 = view.findViewById(R.id.title1);
        View btnBg = view.findViewById(R.id.btn_bg);
        btnBg.setOnClickListener(this);
        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        // Both buttons get the same green colour and a 20 dp size; cancel is drawn as a stroke and
        // confirm as a fill.
        RoundedDrawableUtils.setRoundedStroke(btnCancel,
                "#02B36B",
                2,
                DensityUtils.dipToPx(context, 20));
        RoundedDrawableUtils.setRoundedFill(btnBg,
                "#02B36B",
                DensityUtils.dipToPx(context, 20));

        // A ratio of "15" makes the title read 15%; a null ratio shows as null% through string
        // concatenation.
        title1.setText(ratio + "%");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bg) {
            if (listener != null) {
                // The callback runs before dismissal, and the dialog dismisses even when no
                // listener is set.
                listener.onConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the value written by newInstance; initViews shows whatever is stored here.
        ratio = getArguments().getString("ratio");
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public float getWidthRatio() {
        return 0.82f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_invite_join_leader;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
