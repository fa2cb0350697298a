/*
 * Shows a centered rule dialog at 80 percent width with a single confirm button that notifies an
 * optional ConfirmListener and then closes. Touches outside do not close it.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class CouponRuleDialog extends BaseDialog implements  View.OnClickListener {


    private ConfirmListener listener;
    public TextView sureButton;

    public CouponRuleDialog() {
    }

    public static CouponRuleDialog newInstance() {
        return new CouponRuleDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_invited_coupon_rule;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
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
        sureButton = contentView.findViewById(R.id.btn_sure);
        // The listener is read at click time, so setListener may be called before or after the
        // views are built.
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_sure) {
            // With no listener set, the click still dismisses the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
