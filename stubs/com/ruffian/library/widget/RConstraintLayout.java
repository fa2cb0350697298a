// Stand-in for RWidgetHelper (com.ruffian.library.widget): ConstraintLayout whose background the helper paints (XML attrs of values/stubs.xml, RWidget).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RConstraintLayout extends ConstraintLayout {
    private final RBaseHelper<?> mHelper;

    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
