/*
 * A text view that reports itself as selected at all times, whatever setSelected was given.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

//始终处于选中状态
public class FocusTextView extends androidx.appcompat.widget.AppCompatTextView {
    public FocusTextView(@NonNull Context context) {
        super(context);
    }

    public FocusTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any code that calls isSelected, including TextView's own checks through this method, gets
     * true.
     */
    @Override
    public boolean isSelected() {
        return true;
    }


}
