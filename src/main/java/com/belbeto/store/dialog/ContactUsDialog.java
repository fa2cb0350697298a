/*
 * Presents a full-width bottom sheet, 280 dp tall and animated with the DialogAnimations style,
 * that offers to call a fixed phone number. The call view dials through AppUtils.callPhone and
 * leaves the sheet open. Any other click dismisses it, and tapping outside cancels it as well.
 */
package com.belbeto.store.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.belbeto.store.R;
import app.util.AppUtils;
import app.toast.BaseDialog;
import com.vallevan.baselib.tools.DpSpUtils;

public class ContactUsDialog extends BaseDialog implements View.OnClickListener {


    private IDialogClickListener mListener;

    public static ContactUsDialog getInstance() {
       return new ContactUsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_contact_us;
    }

    @Override
    public void initViews(View v) {
        v.findViewById(R.id.tv_call).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public float getWidthRatio() {
        return 0;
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
    public int getWindowWidth() {
        return MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    /**
     * dip2px turns the 280 dp height into pixels for the current screen density, so the sheet
     * keeps the same physical size on different devices.
     */
    @Override
    public int getWindowHeight() {
        return DpSpUtils.dip2px(context,280);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void addOnDialogClickListener(IDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only tv_call and tv_cancel register this listener, so in practice the else branch
        // handles the cancel view.
        if(v.getId() == R.id.tv_call){
            AppUtils.callPhone(getContext(),"400-0000-000");
        }else{
            dismiss();
        }
    }

    public interface IDialogClickListener {
        /**
         * 驳回
         */
        void onClickReject(String reason);
    }
}
