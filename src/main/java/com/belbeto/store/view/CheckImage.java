/*
 * Shows an image that acts as a checkbox: each tap flips the public checked flag and swaps between
 * a checked and an unchecked drawable. The drawables come from layout attributes, with bundled
 * defaults, and are resolved once in the constructor. setChecked is the single path that updates
 * the image and notifies the listener, whether the change comes from a click or from code.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;

public class CheckImage extends AppCompatImageView implements View.OnClickListener {
    /**
     * Writing this field directly changes neither the image nor the listener; use setChecked to
     * keep all three in step.
     */
    public boolean checked;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    /**
     * Only one listener is held; it is called on every setChecked, even when the value did not
     * change.
     */
    public CompoundButton.OnCheckedChangeListener checkListener;


    public CheckImage(@NonNull Context context) {
        this(context, null);
    }

    public CheckImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CheckImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view registers itself as its own click listener, so replacing it with
        // setOnClickListener stops the toggle behaviour.
        setOnClickListener(this);

        // Of the checked and unchecked drawables, either one
        // left unset falls back to a bundled default below.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckImage);
        checkedDrawable = array.getDrawable(R.styleable.CheckImage_ci_checkedDrawable);
        uncheckedDrawable = array.getDrawable(R.styleable.CheckImage_ci_uncheckedDrawable);

        if (checkedDrawable == null){
            checkedDrawable = ContextCompat.getDrawable(context,R.drawable.img_cb_selected);
        }

        if (uncheckedDrawable == null){
            uncheckedDrawable = ContextCompat.getDrawable(context,R.drawable.img_cb_un);
        }

        array.recycle();
        // The view always starts showing the unchecked image, and the listener is not called here.
        setImageDrawable(uncheckedDrawable);
    }

    public void addOnCheckChangeListener(CompoundButton.OnCheckedChangeListener checkChangeListener) {
        // Replaces any earlier listener rather than adding to a list.
        checkListener = checkChangeListener;
    }


    @Override
    public void onClick(View v) {
        checked = !checked;
        setChecked(checked);
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
        setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
        if (checkListener != null) {
            // The listener receives null as its button argument, so it must rely only on the
            // boolean.
            checkListener.onCheckedChanged(null, checked);
        }
    }
}
