/*
 * Collects a name, a phone number and a verification code, and reports results through
 * AuthCodeListener instead of acting on them itself. A TextWatcher on all three fields keeps
 * trimmed copies in nameText, phoneText and codeText, and the click handler validates only those
 * copies. Requesting a code starts a 60-second countdown that disables the code button. Submit is
 * refused while that button is enabled, so a code must have been requested within the current
 * countdown. show() wipes the inputs and resets the countdown each time the dialog opens.
 */
package app.dialog2;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.vallevan.baselib.R;

import app.toast.PhoneUtils;
import app.dialog.BaseDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthCodeDialog extends BaseDialog implements TextWatcher {

    public interface AuthCodeListener {

        void onSubmit(String name, String phone, String authCode);

        void onSendCode(String phone);

        void onError(String msg);
    }

    /**
     * These are trimmed snapshots refreshed by afterTextChanged. They stay null until the first
     * text change, which TextUtils.isEmpty treats as empty.
     */
    private String nameText;
    private String phoneText;
    private String codeText;

    private AuthCodeListener listener;

    public AuthCodeDialog(@NonNull Context context) {
        super(context);
    }

    public AuthCodeDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_add_manager;
    }

    /**
     * clearInputs null-checks these, so it leaves fields that are not yet bound untouched.
     */
    private AppCompatEditText nameEdit;
    private AppCompatEditText phoneEdit;
    private AppCompatEditText codeEdit;

    private TextView authCodeButton;


    @Override
    public void initViews() {
        super.initViews();
        nameEdit = findViewById(com.belbeto.store.R.id.et_name);
        phoneEdit = findViewById(com.belbeto.store.R.id.et_phone);
        codeEdit = findViewById(com.belbeto.store.R.id.et_code);

        authCodeButton = findViewById(com.belbeto.store.R.id.tv_auth_code);

        nameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }

    /**
     * 获取中英混合的String的字符长度，英文算1，中文算2
     */
    private int getCharCount(CharSequence s) {
        // Any char with code 128 or above counts as 2, not only Chinese ones: "ab中" gives 1 + 1 +
        // 2 = 4.
        if (null == s) {
            return 0;
        }
        int cnt = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < 128) {
                cnt++;
            } else {
                cnt += 2;
            }
        }
        return cnt;
    }

    private String removeWhitespace(String source) {
        if (source != null) {
            // The \s* branch matches every whitespace run, so replaceAll strips all whitespace: "
            // a b\n" becomes "ab". Null yields an empty string.
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(source);
            return matcher.replaceAll("");
        }
        return "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whichever field changed, all three snapshots are re-read, so each reflects its field's
        // current text.
        nameText = nameEdit.getText().toString().trim();
        phoneText = phoneEdit.getText().toString().trim();
        codeText = codeEdit.getText().toString().trim();
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(com.belbeto.store.R.id.tv_sure).setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
    }


    /**
     * setText fires the watcher, so the cached snapshots also become empty strings here.
     */
    private void clearInputs() {
        if (nameEdit != null) {
            nameEdit.setText("");
        }
        if (codeEdit != null) {
            codeEdit.setText("");
        }
        if (phoneEdit != null) {
            phoneEdit.setText("");
        }
        resetAuthCodeButton();
    }

    private CountDownTimer countDownTimer;


    /**
     * Must run after initViews has bound authCodeButton.
     */
    private void startCountdown() {
        authCodeButton.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!counting) { //如果已经取消，则取消计时
                    cancel();
                    return;
                }
                // Integer division turns 45500 ms left into "45秒".
                authCodeButton.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                counting = false;
                authCodeButton.setText("重新获取");
                authCodeButton.setEnabled(true);
            }
        };
        counting = true;
        countDownTimer.start();
    }

    /**
     * Shared with the timer and true only while a countdown runs. Clearing it makes the next
     * onTick cancel the timer.
     */
    private boolean counting = false;

    public void resetAuthCodeButton() {
        // Calling onFinish directly does not stop the timer; clearing counting below does, at its
        // next tick. The label onFinish sets is then replaced by the initial prompt text.
        if (countDownTimer != null && counting) {
            countDownTimer.onFinish();
        }
        counting = false;
        if (authCodeButton != null) {
            authCodeButton.setEnabled(true);
            authCodeButton.setText("获取验证码");
        }
    }

    @Override
    public void onViewClick(int id) {
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == com.belbeto.store.R.id.tv_sure) {
            if (listener == null) {
                dismiss();
                return;
            }
            // Checks stop at the first failure, each passing one message to onError. For example,
            // a valid name and phone with no code requested fails at the enabled-button check
            // before the code text is read.
            if (TextUtils.isEmpty(nameText)) {
                listener.onError("请输入店长姓名");
                return;
            }
            if (TextUtils.isEmpty(phoneText)) {
                listener.onError("请输入店长手机号");
                return;
            }
            if (!PhoneUtils.isPhoneNumber(phoneText)) {
                listener.onError("请输入正确的手机号");
                return;
            }
            // An enabled code button means no countdown is running, either because no code was
            // requested or because the 60 seconds ran out.
            if (authCodeButton.isEnabled()) {
                listener.onError("请点击获取验证码");
                return;
            }
            if (TextUtils.isEmpty(codeText)) {
                listener.onError("请输入验证码");
                return;
            }
            if (listener != null) {
                listener.onSubmit(nameText,phoneText,codeText);
            }
            hideSoftInput();
        } else if (id == com.belbeto.store.R.id.tv_auth_code) {
            // The countdown starts even when no listener is set.
            if (!TextUtils.isEmpty(phoneText) && PhoneUtils.isPhoneNumber(phoneText)) {
                startCountdown();
                if (listener != null) {
                    listener.onSendCode(phoneText);
                }
            } else {
                if (listener != null) {
                    listener.onError("请输入正确的手机号");
                }
            }

        }
    }

    public void setCallback(AuthCodeListener callback) {
        this.listener = callback;
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show() makes the fields start empty on every show.
        clearInputs();
    }
}
