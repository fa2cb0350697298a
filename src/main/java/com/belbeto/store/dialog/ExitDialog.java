/*
 * Bottom sheet offering exit or cancel: the exit button calls the registered OnDialogClickListener
 * and then closes, while cancel only closes.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belbeto.store.R;
import app.toast.BaseDialog;

public class ExitDialog extends BaseDialog
        implements View.OnClickListener{

    /**
     * Set through addOnListener, which must happen before the exit button is tapped because
     * onClick calls it without a null check.
     */
    private OnDialogClickListener listener;
    public static ExitDialog newInstance() {
        return new ExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exit;
    }

    @Override
    public void initViews(View v) {
        v.findViewById(R.id.exit).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return  ViewGroup.LayoutParams.WRAP_CONTENT;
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
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and leave the dialog open. Exit
        // notifies the listener before dismiss is requested.
        switch (v.getId()) {
            case R.id.exit:
                listener.exit();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface OnDialogClickListener {
        void exit();
    }

    public void addOnListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
