/*
 * Confirmation dialog built through newInstance, which stores sum in the arguments; onCreate reads
 * it back, and initViews hides the fee row when it is 0. The confirm button dismisses the dialog
 * and then calls the listener, if one is set. Layout, centred placement, wrap-content size, a 0.85
 * width ratio and no window animation are supplied to BaseDialog through the overrides.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class IntroDialog extends BaseDialog implements View.OnClickListener {
    private IntroConfirmListener listener;
    /**
     * Read from the arguments in onCreate; 0 hides the fee row.
     */
    private int sum;
    public static IntroDialog newInstance(int sum) {
        IntroDialog dialog = new IntroDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("sum", sum);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initViews(View view) {
        LinearLayout fee_lin = view.findViewById(R.id.lin_canwithdraw_fee);
        fee_lin.setVisibility(sum == 0?View.GONE:View.VISIBLE);
        // Dismisses first, then notifies the listener if one is set.
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                if (listener != null) listener.onConfirm();
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores sum from the arguments written by newInstance.
        sum = getArguments().getInt("sum");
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
    public int getLayoutRes() {
        return R.layout.dialog_total_distribution_intro;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    public interface IntroConfirmListener {
        void onConfirm();
    }

    public void setListener(IntroConfirmListener listener) {
        this.listener = listener;
    }
}
