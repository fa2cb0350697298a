/*
 * A clickable text view that sends a verification code for the phone number in a linked
 * PhoneEditText and then counts down sixty seconds. setListener must run before the first click,
 * because onClick reads that field at once. Clicking with an empty number does nothing. Otherwise
 * the view disables itself, starts the timer and passes the number to the listener. When the timer
 * finishes, the view re-enables itself with retry text; resetCountDown cancels the timer and
 * restores the initial text.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

public class CountDownTextView extends AppCompatTextView implements View.OnClickListener {

    private CountDownTimer countDownTimer;
    /**
     * True from startCountDown until the timer finishes or is cancelled.
     */
    public boolean isCounting;
    private Context context;
    private PhoneEditText phoneEdit;
    private OnSendCodeListener listener;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOnClickListener(this);
    }

    private void startCountDown() {
        this.isCounting = true;
        // Sixty seconds in total, with a tick every second.
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onFinish() {
                isCounting = false;
                setText("重新获取");
                setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division shows whole seconds; 59999 ms shows 59.
                setText(millisUntilFinished / 1000 + "秒");
            }
        };
        this.countDownTimer.start();
    }

    public void setListener(OnSendCodeListener listener, PhoneEditText phoneEditText) {
        this.listener = listener;
        this.phoneEdit = phoneEditText;
    }

    public void stopCountDown() {
        // Cancelling leaves the text and the disabled state as they are; resetCountDown restores
        // both.
        if (null != this.countDownTimer) {
            this.countDownTimer.cancel();
            this.isCounting = false;
        }
    }

    public void resetCountDown() {
        stopCountDown();
        setText("获取验证码");
        setEnabled(true);
    }

    public interface OnSendCodeListener {

        void onSendCode(String phone);
    }

    @Override
    public void onClick(View v) {
        String phoneText = this.phoneEdit.getPhoneText();
        if (TextUtils.isEmpty(phoneText)) {

            return;
        }

        setEnabled(false);
        startCountDown();
        if (null != listener) {
            listener.onSendCode(phoneText);
        }
    }
}
