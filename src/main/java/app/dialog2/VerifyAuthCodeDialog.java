/*
 * Runs a code check for the bank account described by a VerifyBankEty argument. The user requests
 * a code through presenter.loadSmsMessage, types it and submits it together with the session's
 * shop id. Results come back in onRemoteDataCallBack: flag 103 locks the request button behind a
 * five-minute countdown, and flag 104 notifies AuthSuccessListener and closes the dialog. bankInfo
 * is read in onCreate and used in initViews, and the countdown timer is cancelled in onDestroy.
 */
package app.dialog2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.VerifyBankEty;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.ColorTextView;

import app.toast.BaseDialog;
import com.google.gson.JsonObject;
import app.account.AppSession;

import java.text.MessageFormat;

public class VerifyAuthCodeDialog extends BaseDialog implements View.OnClickListener, IPresenterListener {

    private BasePresenter presenter;
    private VerifyBankEty bankInfo;
    private EditText codeEdit;
    private ImageView closeButton;
    private TextView getCodeButton;
    private AuthSuccessListener listener;
    private ImageView dismissButton;
    /**
     * Holds the most recent timer so that onDestroy can cancel it; it is null until the first flag
     * 103 result.
     */
    private CountDownTimer countDownTimer;

    public static VerifyAuthCodeDialog newInstance(VerifyBankEty bankEty) {
        Bundle args = new Bundle();

        args.putSerializable("data", bankEty);

        VerifyAuthCodeDialog fragment = new VerifyAuthCodeDialog();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_verify_auth_code;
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
        // The presenter is tied to this fragment's lifecycle and reports back to this dialog's
        // onRemoteDataCallBack.
        presenter = new BasePresenter(context, getLifecycle(), this);
        closeButton = contentView.findViewById(R.id.btn_close);
        codeEdit = contentView.findViewById(R.id.edt_auth_code);
        TextView callButton = contentView.findViewById(R.id.btn_call);
        TextView verifyButton = contentView.findViewById(R.id.btn_verify);
        dismissButton = contentView.findViewById(R.id.btn_dismiss);
        getCodeButton = contentView.findViewById(R.id.btn_get);
        dismissButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is INVISIBLE, keeping its space, while the field is empty, and
                // becomes visible once any text is typed.
                closeButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        ColorTextView contentText = contentView.findViewById(R.id.content);
        ColorTextView hintText = contentView.findViewById(R.id.tv_hint);
        // Relies on onCreate having set bankInfo. The phone suffix goes both into the sentence and
        // into the second argument passed for styling.
        String bankPhone = bankInfo.getBankPhone();
        contentText.applyColorsAndBold("为保障您的资金安全，农业银行将会向您手机尾号" + bankPhone, "农业银行,手机尾号" + bankPhone, "#333333,#333333");
        hintText.applyColorsAndBold("温馨提醒：点击获取后，请于5分钟内完成校验。若遇到问题，请联系客服处理。", "温馨提醒：,5分钟内", "#FF3F30,#333333");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_call) {
            // Opens ContactUsDialog with its placeholder number as a child of this dialog, leaving
            // this one open underneath.
            ContactUsDialog.newInstance().show(getChildFragmentManager());
        } else if (viewId == R.id.btn_verify) {
            String code = codeEdit.getText().toString();
            // Only an empty field is rejected here; any non-empty text is sent as typed.
            if (code.isEmpty()) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
            requestParams.addProperty("verificationCode", code);
            presenter.verify(requestParams);
        } else if (viewId == R.id.btn_get) {
            presenter.loadSmsMessage();
        } else if (viewId == R.id.btn_close) {
            codeEdit.setText("");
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
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRemoteDataCallBack(int flag, Object result) {
        if (flag == 103) {
            // Keeps the request button disabled until the countdown's onFinish enables it again.
            getCodeButton.setEnabled(false);
            startCountDown();
        } else if (flag == 104) {
            if (listener != null) {
                listener.onSuccess();
            }
            dismiss();
        }
    }

    public void setListener(AuthSuccessListener listener) {
        this.listener = listener;
    }

    private void startCountDown() {
        // Runs for five minutes (300000 ms) and ticks each second. A tick with 299500 ms left
        // shows 299, because the division truncates.
        countDownTimer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                getCodeButton.setText(MessageFormat.format("{0}后重发", second));
            }

            @Override
            public void onFinish() {
                getCodeButton.setEnabled(true);
                getCodeButton.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    public interface AuthSuccessListener {
        void onSuccess();
    }
}
