/*
 * Centered notice dialog whose HTML message colours one figure red. It offers a customer-service
 * button, which is handed to ContactServiceListener, and a cancel button, which dismisses the
 * dialog. Both buttons are wired through AppUtils.setDebouncedClick.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.AppUtils;

public class ContactServiceDialog extends BaseDialog {


    public static ContactServiceDialog newInstance() {
        return new ContactServiceDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_contact_service;
    }

    @Override
    public void initViews(View view) {
        contentView = view.findViewById(R.id.tv_contant);
        serviceView = view.findViewById(R.id.tv_service);
        cancelView = view.findViewById(com.vallevan.baselib.R.id.tv_cancel);

        // Html.fromHtml turns the font tag into a colour span. String.format gets no arguments and
        // the text has no % sign, so the text passes through unchanged.
        Spanned result = Html.fromHtml(String.format("店铺名称每年仅限修改<font color='#FF3F30'>2</font>次，您已在本年度完成过修改。若您急需处理，可联系客服。"));
        contentView.setText(result);

        AppUtils.setDebouncedClick(serviceView, this::onServiceClicked);
        AppUtils.setDebouncedClick(cancelView, this::onCancelClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onServiceClicked(View view) {
        // The listener is read without a null check, so setListener must be called before the
        // service button can be tapped. The dialog stays open after this call.
        listener.onContactService();
    }


    private TextView contentView;
    private TextView serviceView;
    private TextView cancelView;

    private ContactServiceListener listener;

    /**
     * Replaces any earlier listener. Only the service button uses it.
     */
    public void setListener(ContactServiceListener itContactServiceListener) {
        this.listener = itContactServiceListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public float getWidthRatio() {
        return 0.8F;
    }

    @Override
    public int getWindowAnimations() {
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

    public interface ContactServiceListener {
        void onContactService();
    }
}
