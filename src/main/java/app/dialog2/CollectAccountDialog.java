/*
 * Shows a bottom dialog that lists a shop's payout bank account (holder name, card number, bank
 * and phone) and closes when its submit button is tapped. Callers set the account with setBankBean
 * and an optional callback with setSubmitListener before the dialog is shown. onViewCreated then
 * finds the views, wires the submit click and fills the views once from the stored account, so
 * setting the account after that does not refresh the screen.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ShopBankBean;
import com.ruffian.library.widget.RTextView;

import app.toast.dialog.BaseBottomDialog;
import app.toast.PhoneFormatter;

public class CollectAccountDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Held until the view exists and read once in onViewCreated.
     */
    private ShopBankBean bankBean;
    private TextView accountNameView, accountNumView, accountBankView, accountPhoneView;
    private RTextView submitView;

    /**
     * With no account set, every field keeps its layout default text.
     */
    private void fillBankInfo(ShopBankBean bankBean) {
        if (bankBean == null) {
            return;
        }
        accountNameView.setText(bankBean.getBankUsername());
        // Only the card number is reformatted, through PhoneFormatter.formatBankCard; the other
        // fields are shown as stored.
        accountNumView.setText(PhoneFormatter.formatBankCard(bankBean.getBankCard()));
        accountBankView.setText(bankBean.getBankOpening());
        accountPhoneView.setText(bankBean.getBankPhone());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        accountNameView = view.findViewById(R.id.tv_account_name);
        accountNumView = view.findViewById(R.id.tv_acount_num);
        accountBankView = view.findViewById(R.id.tv_account_bank_name);
        accountPhoneView = view.findViewById(R.id.tv_acount_phone);
        submitView = view.findViewById(R.id.tv_submit);
        // The dialog itself handles the tap; onClick filters by id.
        submitView.setOnClickListener(this);

        fillBankInfo(bankBean);
    }

    private OnSubmitListener submitListener;

    public void setSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    public void setBankBean(ShopBankBean bankBean) {
        this.bankBean = bankBean;
    }

    @Override
    public void onClick(View view) {
        // The callback, if one is set, runs first; the dialog closes whether or not a listener
        // exists.
        if (view.getId() == R.id.tv_submit) {
            if (submitListener != null)
                submitListener.onSubmit();

            dismiss();
        }
    }

    public interface OnSubmitListener {
        void onSubmit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the view and dialog are built, so the no-title style and theme
        // apply to the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.dialog_app);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_collect_account, container);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Runs after super.onStart has created the window, stretching it to full screen in both
        // directions on every start.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
    }


}
