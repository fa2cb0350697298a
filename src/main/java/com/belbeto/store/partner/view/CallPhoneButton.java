/*
 * Image button with a call icon that dials the number given through setPhone when tapped, and
 * hides itself while that number is empty.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.util.AppUtils;

public class CallPhoneButton extends AppCompatImageView {
    private String phone ;

    public CallPhoneButton(@NonNull Context context) {
        this(context, null);
    }

    public CallPhoneButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallPhoneButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.ic_partner_call);
        // The phone field is read at tap time, so the number from the latest setPhone call is
        // dialed. The button is visible until setPhone is first called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(context,phone);
            }
        });
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // Null and empty count the same here, and GONE also gives up the view's layout space.
        setVisibility(TextUtils.isEmpty(phone)? GONE:VISIBLE);
    }
}
