/*
 * Provides a phone-number input that formats digits as 3-4-4 groups with spaces while the user
 * types. It also toggles a bound countdown view, send button and clear icon. bindViews attaches
 * those companion views, and onTextChanged runs on every edit to set phoneValid, update their
 * state, and rewrite the text with spaces while placing the cursor again. getPhoneText strips the
 * spaces and checks the number, showing a toast and returning "" when it is empty or invalid.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import app.toast.ToastUtils2;
import app.toast.PhoneUtils;

import java.util.Objects;
import java.util.regex.Pattern;

public class PhoneEditText extends AppCompatEditText implements TextWatcher {
    private CountDownTextView countDownView;
    private View sendButton;
    private ImageView clearButton;
    public boolean phoneValid;
    private EditText codeEdit;
    private Context context;

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes every whitespace character; "138 0013 8000" becomes "13800138000", and null gives
     * "".
     */
    private String stripSpaces(String str) {
        return str != null
                ? Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("")
                : "";
    }

    /**
     * Until this is called, the companion fields are null and the text-change logic skips the
     * steps that need them.
     */
    public void bindViews(CountDownTextView countDownTextView, EditText edtVerify, View sendBtn, ImageView clearText) {
        this.countDownView = countDownTextView;
        this.sendButton = sendBtn;
        this.codeEdit = edtVerify;
        clearButton = clearText;
    }

    /**
     * Returns the digits without spaces, or "" after a toast when the field is empty or PhoneUtils
     * rejects the number.
     */
    public String getPhoneText() {
        Editable text = getText();
        Objects.requireNonNull(text);
        String result = stripSpaces(text.toString());
        if (TextUtils.isEmpty(result)) {
            ToastUtils2.show(context, "请输入手机号", 2);
            return "";
        } else if (!PhoneUtils.isPhoneNumber(result)) {
            ToastUtils2.show(context, "手机格式不正确", 2);
            return "";
        }

        return result;
    }
    /**
     * Returns the text as shown, with its spaces.
     */
    public String getPhoneTextHasBlank() {
        Editable text = getText();
        Objects.requireNonNull(text);
        return text.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Its signature matches TextView's own onTextChanged, so it runs on every edit even though
     * this watcher is never registered.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // Each edit starts from invalid with sending disabled, and only a full-length number turns
        // them back on.
        phoneValid = false;
        if (sendButton != null) {
            sendButton.setEnabled(false);
        }
        // While a countdown is running, its view stays disabled whatever is typed.
        if (countDownView != null && countDownView.isCounting) {
            countDownView.setEnabled(false);
        } else {
            // Empty text hides the clear icon and returns before the formatting below runs.
            if (TextUtils.isEmpty(s)) {
                if (clearButton != null) {
                    clearButton.setVisibility(View.INVISIBLE);
                }
                return;
            }
            // 13 characters is 11 digits plus the two spaces inserted below.
            if (s.length() == 13) {
                phoneValid = true;//由于有空格所以+2
                if (countDownView != null) {
                    countDownView.setEnabled(true);
                }
                if (sendButton != null) {
                    // Sending also needs a non-empty verification code.
                    sendButton.setEnabled(!TextUtils.isEmpty(codeEdit.getText()));
                }
            } else {
                countDownView.setEnabled(false);
                if (clearButton != null) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if (s == null || s.length() == 0)
            return;

        // 按 3-4-4 格式插入空格
        StringBuilder sb = new StringBuilder();
        // Drops spaces except at positions 3 and 8, and puts a space before the 4th and 9th
        // characters; typing "1380" gives "138 0".
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)) {
                    char c = sb.charAt(sb.length() - 1);
                    if (c != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }

        if (!sb.toString().equals(s.toString())) {
            // The cursor goes one past the edit; if the new text has a space there, it skips it
            // when typing and steps back when deleting. Typing "0" after "138" at start 3 gives
            // "138 0" with the cursor at 5.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (lengthBefore == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (lengthBefore == 1) {
                    index--;
                }
            }
            // setText calls this method again with the formatted text, which then matches, so
            // there is no further rewrite, and phoneValid ends as computed for the formatted text.
            setText(sb.toString());
            setSelection(Math.min(index, sb.length()));
        }
    }
}
