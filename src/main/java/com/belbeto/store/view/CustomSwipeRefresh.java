/*
 * A pull-to-refresh layout that sets one color for its progress indicator and lets callers move
 * where that indicator starts and ends.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class CustomSwipeRefresh extends SuperSwipeRefreshLayout {

    /**
     * Values recorded by setRefreshOffset; the initial 200 and 500 are not passed to
     * setProgressViewOffset.
     */
    public int startOffset = 200;
    public int endOffset = 500;

    public CustomSwipeRefresh(@NonNull Context context) {
        this(context, null);
    }

    public CustomSwipeRefresh(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(getResources().getColor(R.color.color_ee7521));
    }

    public void setRefreshOffset(int start, int end) {
        this.startOffset = start;
        this.endOffset = end;
        // Passing false means the indicator is not scaled.
        setProgressViewOffset(false, start, end);
    }
}
