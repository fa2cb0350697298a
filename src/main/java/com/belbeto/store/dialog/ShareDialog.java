/*
 * Bottom sheet that reuses the exit dialog layout and relabels its exit row as a share action.
 * Tapping that row calls the listener's exit() and closes; cancel only closes. It uses
 * DialogAnimations, full width and wrap-content height.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbeto.store.R;
import app.toast.BaseDialog;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private OnDialogClickListener listener;

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View v) {
        TextView exit = v.findViewById(R.id.exit);
        // Replaces the layout's own text on that row, so the share label does not come from
        // dialog_exit.
        exit.setText("分享到微信");
        v.findViewById(R.id.exit).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                // There is no null check here, so addOnListener has to be called before the share
                // row can be tapped.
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

    /**
     * Keeps one listener; a later call replaces it.
     */
    public void addOnListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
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
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exit;
    }
}
