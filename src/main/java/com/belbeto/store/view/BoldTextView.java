package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import b.b.l0;
import b.b.n0;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(@l0 Context context) {
        this(context, null);
    }

    public BoldTextView(@l0 Context context, @n0 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(@l0 Context context, @n0 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fake bold thickens the stroke on the paint, so it also works with fonts that have no
        // bold weight.
        getPaint().setFakeBoldText(true);
    }
}
