/*
 * Centered fragment dialog that shows a fixed layout with one confirm button. Tapping the button
 * closes the dialog and then notifies the optional OnSureListener. The overrides give the base
 * class its window settings: wrap-content width and height, a 0.85 width ratio, animation resource
 * 0, no cancel on outside touch, and true from handleBackKey.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class RemainWithdrawIntroDialog extends BaseDialog implements View.OnClickListener {

    private OnSureListener listener;

    /**
     * The argument bundle is empty, and the listener is not kept in it, so setListener must be
     * called on each instance that is shown.
     */
    public static RemainWithdrawIntroDialog newInstance() {
        Bundle args = new Bundle();

        RemainWithdrawIntroDialog fragment = new RemainWithdrawIntroDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnSureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_remain_withdraw_intro;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public void initViews(View contentView) {
        // The button handler is attached here, and it dismisses before calling onSure.
        contentView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
                break;
        }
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
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    public interface OnSureListener {
        void onSure();
    }
}
