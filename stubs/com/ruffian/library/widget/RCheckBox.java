// Stand-in for RWidgetHelper (com.ruffian.library.widget): AppCompatCheckBox whose background, text colour and icons the helper paints (XML attrs of values/stubs.xml, RWidget).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RCheckBox extends AppCompatCheckBox {
    private final RTextViewHelper mHelper;

    public RCheckBox(Context context) {
        this(context, null);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(context, this, attrs);
    }
}
