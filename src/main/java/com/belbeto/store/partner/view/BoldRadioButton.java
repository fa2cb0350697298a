/*
 * Radio button whose label turns bold while checked and back to normal when unchecked.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.ruffian.library.widget.RRadioButton;

public class BoldRadioButton extends RRadioButton {
    public BoldRadioButton(Context context) {
        this(context, null);
    }

    public BoldRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs only when the checked state changes. CompoundButton holds one such listener, so a
        // caller that sets its own replaces this one and the bold switching stops.
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setTypeface(Typeface.defaultFromStyle(isChecked ? Typeface.BOLD : Typeface.NORMAL));
            }
        });
    }
}
