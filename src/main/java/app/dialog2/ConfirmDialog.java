/*
 * Builds a centred confirmation dialog fragment whose texts travel in its arguments bundle. The
 * factory methods fill defaults and store content, title, tip and button label under fixed keys.
 * initViews reads them back, hiding the title and tip rows when empty. The single confirm button
 * calls the optional listener and then dismisses. A touch outside does not cancel the dialog.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    public TextView contentView;
    public TextView titleView;
    public TextView tipView;
    public TextView confirmButton;
    private OnConfirmListener confirmListener;

    public static ConfirmDialog newInstance(String content) {
        // Uses the default title and button label and an empty tip, so initViews hides the tip
        // row.
        return newInstanceFull(content, "提示", "确认", "");
    }

    public static ConfirmDialog newInstanceWithTitle(String content, String title) {
        return newInstanceFull(content, title, "确认", "");
    }

    public static ConfirmDialog newInstanceWithTip(String content, String title, String tip) {
        return newInstanceFull(content, title, "确认", tip);
    }

    /**
     * The keys written here must match the ones read in initViews. A null title or tip behaves
     * like an empty one and hides its row.
     */
    public static ConfirmDialog newInstanceFull(String content, String title, String button, String tip) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("tip", tip);
        args.putString("btn", button);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only btn_sure is wired to this listener. The listener runs before the dismiss.
        if (v.getId() == R.id.btn_sure) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();

        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_tip2;
    }

    @Override
    public void initViews(View view) {
        confirmButton = view.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        contentView = view.findViewById(R.id.content);
        tipView = view.findViewById(R.id.tv_red_tip);
        titleView = view.findViewById(R.id.title);
        // The dialog must come from one of the factories; a directly constructed instance has null
        // arguments and fails here.
        Bundle bundle = getArguments();
        confirmButton.setText(bundle.getString("btn"));
        if (TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bundle.getString("title"));
        }
        contentView.setText(bundle.getString("content"));
        if (TextUtils.isEmpty(bundle.getString("tip"))) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(bundle.getString("tip"));
        }

    }

    /**
     * Works only after initViews has set confirmButton. An earlier call is silently dropped, and
     * the colour is not stored for later.
     */
    public void setConfirmColor(int color) {
        if (confirmButton != null) {
            confirmButton.setTextColor(color);
        }

    }

    @Override
    public float getWidthRatio() {
        return .85f;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
