// Stand-in for RWidgetHelper (com.ruffian.library.widget): AppCompatEditText whose background, text colour and icons the helper paints (XML attrs of values/stubs.xml, RWidget).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class REditText extends AppCompatEditText {
    private final RTextViewHelper mHelper;

    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(context, this, attrs);
    }
}
