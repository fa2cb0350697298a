/*
 * Draws all of its text with the paint's synthetic bold stroke, set once in the constructor, so
 * the text looks bold even with a font that has no bold weight; every constructor path ends in the
 * three-argument one.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(@NonNull Context context) {
        this(context, null);
    }

    public BoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getPaint().setFakeBoldText(true);
    }
}
