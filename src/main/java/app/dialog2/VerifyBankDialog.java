/*
 * Asks the user to confirm a transfer to the bank account described by a VerifyBankEty argument by
 * typing the amount received, then submits it with the session's shop id through BasePresenter.
 * The account details are read in onCreate and written into the message in initViews. A flag 104
 * result in onRemoteDataCallBack notifies VerifyListener and closes the dialog, while other
 * results leave it open. A contact button opens ContactUsDialog on top of it.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.VerifyBankEty;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.ColorTextView;
import com.belbeto.store.view.PriceEditText;

import app.toast.BaseDialog;
import com.google.gson.JsonObject;
import app.account.AppSession;

public class VerifyBankDialog extends BaseDialog implements View.OnClickListener, IPresenterListener {

    private PriceEditText priceEdit;
    /**
     * Set in onCreate from the "data" argument; initViews reads three of its fields, so it must be
     * present before the views are built.
     */
    private VerifyBankEty bankInfo;
    private VerifyListener dismissListener;
    private BasePresenter presenter;

    public VerifyBankDialog() {
    }

    public static VerifyBankDialog newInstance(VerifyBankEty bankEty) {
        Bundle args = new Bundle();

        args.putSerializable("data", bankEty);

        VerifyBankDialog fragment = new VerifyBankDialog();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_verify_amount;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initViews(View contentView) {
        // Bound to this fragment's lifecycle; verify results come back to onRemoteDataCallBack.
        presenter = new BasePresenter(context, getLifecycle(), this);
        ImageView dismissButton = contentView.findViewById(R.id.btn_dismiss);
        TextView callButton = contentView.findViewById(R.id.btn_call);
        TextView verifyButton = contentView.findViewById(R.id.btn_verify);
        priceEdit = contentView.findViewById(R.id.edt_price);
        dismissButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        String bankOpening = bankInfo.getBankOpening();
        String bankCard = bankInfo.getBankCard();
        ColorTextView contentText = contentView.findViewById(R.id.content);
        // The bank and card text is built twice, once into the message and once into the second
        // argument, so the styled parts change along with bankInfo.
        contentText.applyColorsAndBold("示例企业已向您" + bankOpening + "尾号" + bankCard + "的账户发起汇款。\n\n汇款时间：" + bankInfo.getTransferTime(), "示例企业," + bankOpening + "尾号" + bankCard, "#333333,#333333");
        ColorTextView hintText = contentView.findViewById(R.id.tv_hint);
        hintText.applyColorsAndBold("温馨提醒：请确认账户能正常收款，否则门店无法正常营业。若未收到汇款，请联系客服处理。", "温馨提醒：", "#FF3F30");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_call) {
            // Opens ContactUsDialog as a child fragment with its placeholder number, on top of
            // this dialog.
            ContactUsDialog.newInstance().show(getChildFragmentManager());
        } else if (viewId == R.id.btn_verify) {
            String money = priceEdit.getText().toString();
            // Only emptiness is checked here. The text is sent as a string under randomAmount
            // without parsing, so its format depends on what PriceEditText allows.
            if (money.isEmpty()) {
                Toast.makeText(context, "请输入校验金额", Toast.LENGTH_SHORT).show();
                return;
            }
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
            requestParams.addProperty("randomAmount", money);
            presenter.verify(requestParams);
        } else if (viewId == R.id.btn_dismiss) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankInfo = (VerifyBankEty) getArguments().getSerializable("data");
    }

    @Override
    public void onRemoteDataCallBack(int flag, Object result) {
        // Only flag 104 is handled; every other flag keeps the dialog open so the user can try
        // again or call.
        if (flag == 104) {
            if (dismissListener != null) {
                dismissListener.onVerified();
            }
            dismiss();
        }
    }

    /**
     * The listener can be set at any time before the verify result arrives, since it is read only
     * in onRemoteDataCallBack.
     */
    public void setDismissListener(VerifyListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface VerifyListener {
        void onVerified();
    }
}
