/*
 * Shows a bottom-anchored, full-width sheet with a phone number and two actions: calling dials the
 * number through AppUtils.dialPhone, and either action closes the sheet. The number starts as the
 * placeholder in phoneNumber and is replaced in onCreate when the dialog was built by
 * newInstanceWithPhone. The passed number appears only if onCreate has run before initViews writes
 * it into tv_mobile_num.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.DensityUtils;
import app.util.AppUtils;

/**
 * Description: 联系我们 <br/>
 */
public class ContactUsDialog extends BaseDialog implements View.OnClickListener {

    private String phoneNumber = "400-0000-000";
    private PhoneCallListener listener;

    public static ContactUsDialog newInstance() {
        return new ContactUsDialog();
    }

    /**
     * Stores the number under the "phone" argument key, which onCreate reads back.
     */
    public static ContactUsDialog newInstanceWithPhone(String phone) {

        Bundle args = new Bundle();
        args.putString("phone",phone);
        ContactUsDialog fragment = new ContactUsDialog();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_contact_us;
    }

    @Override
    public float getWidthRatio() {
        return 0;
    }

    @Override
    public void initViews(View contentView) {
        contentView.findViewById(R.id.tv_call).setOnClickListener(this);
        contentView.findViewById(com.vallevan.baselib.R.id.tv_cancel).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_mobile_num)).setText(phoneNumber);
    }

    @Override
    public int getWindowWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        // Converts 280 dp to pixels for the current density, so the sheet keeps the same physical
        // height on every screen.
        return DensityUtils.dp2px(context, 280f);
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the call button dials; the cancel button just dismisses.
        if(v.getId() == R.id.tv_call) {
            AppUtils.dialPhone(getContext(), phoneNumber);
        }
        dismiss();
    }

    public interface PhoneCallListener {
        void onPhoneCall(String phone);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Overrides the placeholder whenever arguments exist; newInstance sets none, so its
            // dialogs keep the placeholder.
            phoneNumber = bundle.getString("phone");
        }
    }
    public void setListener(PhoneCallListener listener) {
        this.listener = listener;
    }
}
