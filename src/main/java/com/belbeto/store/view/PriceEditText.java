/*
 * Price input field that installs PriceInputFilter from each of its three constructors and keeps
 * the cursor pinned to the end of the text.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.util.PriceInputFilter;

/**
 * desc:价格输入框
 */
public class PriceEditText extends AppCompatEditText {
    public PriceEditText(@NonNull Context context) {
        super(context);
        initFilters();
    }

    public PriceEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFilters();
    }

    public PriceEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilters();
    }

    private void initFilters() {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new PriceInputFilter();
        // setFilters replaces the whole filter array, including any set up from XML attributes
        // such as a maxLength limit.
        setFilters(filters);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change, including a tap or drag, moves the cursor back to the end, so
        // edits happen only at the end.
        setSelection(getText().length());
    }
}
