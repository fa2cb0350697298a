/*
 * Centered dialog with two buttons. The left one notifies the registered OnCheckDialogCallback and
 * closes; the right one starts a phone call through AppUtils.callPhone and closes. Window size,
 * gravity, animation and back or outside-touch behaviour reach BaseDialog through the overridden
 * getters.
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

public class NoBankCardBindDialog extends BaseDialog implements View.OnClickListener {
    TextView btnSure;
    TextView tvMobile;
    TextView btnBack;
    private OnCheckDialogCallback mListener;

    public static NoBankCardBindDialog newInstance() {
        return new NoBankCardBindDialog();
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
        btnSure = v.findViewById(R.id.btn_right);
        btnSure.setOnClickListener(this);
        tvMobile = v.findViewById(R.id.tv_mobile);
        tvMobile.setOnClickListener(this);
        btnBack = v.findViewById(R.id.btn_left);
        btnBack.setOnClickListener(this);
    }


    /**
     * Holds a single callback, so a later call replaces the earlier one. Null is allowed because
     * onClick checks for it.
     */
    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The left button, not btn_right, fires onClickOkBtn. The dialog closes whether or not a
        // callback is set.
        if (i == R.id.btn_left) {
            if (mListener != null) {
                mListener.onClickOkBtn();
            }
            dismiss();
        } else if (i == R.id.btn_right) {
            // Dials the fixed number and closes the dialog in the same tap.
            AppUtils.callPhone(getContext(), "400-0000-000");
            dismiss();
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
        return R.layout.dialog_no_bank_card_bind;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }
}
