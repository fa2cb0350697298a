/*
 * Bottom sheet that reuses the exit dialog layout. initViews relabels its exit button with
 * share-to-WeChat text; tapping that button calls ShareListener.onShare and closes the sheet,
 * while cancel only closes it. addOnListener registers the listener.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    private ShareListener shareListener;

    public static ShareDialog newInstance() {
        ShareDialog fragment = new ShareDialog();
        return fragment;
    }


    @Override
    public void initViews(View v) {
        ((TextView) v.findViewById(R.id.exit)).setText("分享到微信");
        v.findViewById(R.id.exit).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exit;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Wrap-content height with match-parent width and bottom gravity makes a full-width strip at
     * the bottom of the screen.
     */
    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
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
    public void onClick(View v) {
        int vid = v.getId();
        if(vid==R.id.cancel) {
            dismiss();
        }else if(vid==R.id.exit){
            // Calls the listener registered through addOnListener and then closes the sheet.
            shareListener.onShare();
            dismiss();
        }
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void addOnListener(ShareListener lis) {
        shareListener = lis;
    }

    public interface ShareListener {
        void onShare();
    }
}
