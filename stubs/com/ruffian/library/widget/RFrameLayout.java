// Stand-in for RWidgetHelper (com.ruffian.library.widget): FrameLayout whose background the helper paints (XML attrs of values/stubs.xml, RWidget).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RFrameLayout extends FrameLayout {
    private final RBaseHelper<?> mHelper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper<>(context, this, attrs);
    }
}
