/*
 * Shows a centered prompt with an optional custom tip, a three-option radio group and two buttons,
 * and hands the chosen option's code to a RemindListener. The group listener keeps selectedValue
 * current as the user picks, and the right button reports whatever value is stored at that moment.
 * The left button reports a cancel. Both buttons notify first, then close the dialog.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.belbeto.store.R;
import com.belbeto.store.view.XRadioGroup;

import app.toast.BaseDialog;

public class RefundRemindDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Starts at 10, the same code that radioButton1 sets, so confirming without touching the group
     * reports 10.
     */
    private int selectedValue = 10;
    private RemindListener listener;
    public TextView leftButton;
    public TextView rightButton;
    public TextView tipView;

    public RefundRemindDialog() {
    }

    public static RefundRemindDialog newInstanceWithContent(String content) {

        Bundle args = new Bundle();
        args.putString("content", content);
        RefundRemindDialog fragment = new RefundRemindDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_refund_remind;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initViews(View contentView) {
        leftButton = contentView.findViewById(R.id.btn_left);
        rightButton = contentView.findViewById(R.id.btn_right);
        tipView = contentView.findViewById(R.id.tv_red_tip);
        // An empty content keeps the layout's own tip.
        String content = getArguments().getString("content");
        if (!TextUtils.isEmpty(content)) {
            tipView.setText(content);
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        XRadioGroup xRadioGroup = contentView.findViewById(R.id.xRadioGroup);
        xRadioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                // Maps each radio id to a code: radioButton1 gives 10, radioButton2 gives 11 and
                // radioButton3 gives 0. Any other id leaves the previous value in place, so
                // checking radioButton2 and then an unmapped id still confirms 11.
                switch (checkedId) {
                    case R.id.radioButton1:
                        selectedValue = 10;
                        break;
                    case R.id.radioButton2:
                        selectedValue = 11;
                        break;
                    case R.id.radioButton3:
                        selectedValue = 0;
                        break;
                }

                String text = checkedId + "is checked";
            }

        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_left) {
            // The listener is optional; without one, the buttons only dismiss.
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (viewId == R.id.btn_right) {
            if (listener != null) {
                // Passes the stored code as backType, for example 11 after radioButton2 was
                // checked.
                listener.onConfirmed(selectedValue);
            }
            dismiss();
        }
    }

    public void setListener(RemindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface RemindListener {
        void onConfirmed(int backType);

        void onCancel();
    }
}
