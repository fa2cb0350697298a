/*
 * Centered dialog whose confirm button notifies the registered OnCheckDialogCallback and closes,
 * and whose phone text starts a call through AppUtils.callPhone. BaseDialog reads the window setup
 * from the overridden getters, including a width ratio of 0.75.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbeto.store.R;
import app.util.AppUtils;
import app.toast.BaseDialog;

public class NoReferenceShopDialog extends BaseDialog implements View.OnClickListener {
    TextView btnSure;
    TextView tvMobile;
    private OnCheckDialogCallback mListener;

    public static NoReferenceShopDialog newInstance() {
        return new NoReferenceShopDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnCheckDialogCallback {
        void onClickOkBtn();
    }


    @Override
    public void initViews(View v) {
        btnSure = v.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        tvMobile = v.findViewById(R.id.tv_mobile);
        tvMobile.setOnClickListener(this);
    }


    /**
     * Replaces any earlier callback; null is tolerated because onClick checks before calling it.
     */
    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Confirm closes the dialog whether or not a callback was registered.
        if (i == R.id.btn_sure) {
            if (mListener != null) {
                mListener.onClickOkBtn();
            }
            dismiss();
        } else if (i == R.id.tv_mobile) {
            // Unlike the confirm button, tapping the number starts the call and leaves the dialog
            // open.
            AppUtils.callPhone(getContext(), "400-0000-000");

        }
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
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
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
    public int getLayoutRes() {
        return R.layout.dialog_no_reference_shop;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }
}
