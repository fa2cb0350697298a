/*
 * Enables a send-code button only when a bound phone field reports a valid number and this code
 * field holds text. As a TextWatcher it recomputes the button state from onTextChanged.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class CodeEditText extends AppCompatEditText implements TextWatcher {

    private PhoneEditText phoneEditText;

    private View codeButton;
    public CodeEditText(@NonNull Context context) {
        super(context);
    }

    public CodeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before typing matters; until then both references are null and no button is
     * touched.
     */
    public void bindPhoneAndButton(PhoneEditText edtPhone, View view){
        phoneEditText = edtPhone;
        codeButton = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The phone flag is read only when this field's text changes, so a later change in phone
        // validity does not update the button by itself.
        if (phoneEditText != null && phoneEditText.phoneValid){


            if (codeButton != null){
                codeButton.setEnabled(!TextUtils.isEmpty(s));
            }
        }else {
            if (codeButton != null){
                // An invalid or unbound phone field always disables the button, whatever this
                // field contains.
                codeButton.setEnabled(false);
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
