// Stand-in for RWidgetHelper (com.ruffian.library.widget): AppCompatRadioButton whose background, text colour and icons the helper paints (XML attrs of values/stubs.xml, RWidget).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RRadioButton extends AppCompatRadioButton {
    private final RTextViewHelper mHelper;

    public RRadioButton(Context context) {
        this(context, null);
    }

    public RRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(context, this, attrs);
    }
}
