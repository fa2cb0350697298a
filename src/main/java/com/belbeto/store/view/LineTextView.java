/*
 * A text view that draws its text struck through, with anti-aliasing.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LineTextView extends androidx.appcompat.widget.AppCompatTextView {
    public LineTextView(@NonNull Context context) {
        this(context,null);
    }

    public LineTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LineTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setPaintFlags replaces the whole flag set, so only these two flags remain.
        setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
