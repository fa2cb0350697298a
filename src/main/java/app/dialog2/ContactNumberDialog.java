/*
 * Shows the store's current phone number and lets the user type a new one, then hands it to
 * ContactListener as either a call or a submit. The current number travels through the arguments
 * from newInstance to onCreate, and initViews builds the header text and click handlers from it. A
 * text watcher gates both actions on how long the typed input is.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class ContactNumberDialog extends BaseDialog {

    private ContactListener listener;
    private String phone;

    public interface ContactListener {
        void onCall(String phone);

        void onSubmit(String phone);
    }

    /**
     * Stores the phone under the "data" argument key, which onCreate reads back into the phone
     * field.
     */
    public static ContactNumberDialog newInstance(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("data", phone);
        ContactNumberDialog contactNumberDialog = new ContactNumberDialog();
        contactNumberDialog.setArguments(bundle);
        return contactNumberDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews formats this value into the header text.
        this.phone = (String) getArguments().get("data");
    }

    @Override
    public void initViews(View root) {
        final TextView submitView = root.findViewById(R.id.submit);
        final TextView callView = root.findViewById(R.id.call);
        final TextView phoneView = root.findViewById(R.id.tv_phone);
        final EditText phoneEdit = root.findViewById(R.id.edit_phone);
        phoneView.setText(String.format("当前店铺电话：%s", phone));
        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                dismiss();
            }
        });
        root.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The call uses the typed number, not the stored current one, and leaves the
                    // dialog open.
                    String phone = phoneEdit.getText().toString().trim();
                    listener.onCall(phone);
                }
            }
        });
        root.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                dismiss();
                // Dismissal is requested first, so the listener is notified only after the close
                // has been asked for.
                if (listener != null) {
                    String phone = phoneEdit.getText().toString().trim();
                    listener.onSubmit(phone);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw length including any spaces, while the listeners get trimmed
                // text: at 10 or more characters submit is enabled and call is shown, and dropping
                // back to 9 disables submit and hides call again.
                if (s.length() >= 10) {
                    submitView.setEnabled(true);
                    callView.setVisibility(View.VISIBLE);
                } else {
                    submitView.setEnabled(false);
                    callView.setVisibility(View.GONE);
                }

            }
        });
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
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
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_contact_number_show;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
