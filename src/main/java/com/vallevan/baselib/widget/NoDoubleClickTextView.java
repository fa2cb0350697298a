/*
 * A TextView with the same 500 ms click throttle as NoDoubleClickImageView, applied in
 * performClick. The timer is per view, so two such views do not block each other.
 */
package com.vallevan.baselib.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 防重复点击的TextView：两次点击间隔小于MIN_CLICK_INTERVAL时忽略后一次
 */
public class NoDoubleClickTextView extends AppCompatTextView {
    public static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    public NoDoubleClickTextView(@NonNull Context context) {
        super(context);
    }

    public NoDoubleClickTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.elapsedRealtime();
        // The first click always passes because lastClickTime starts at 0. Example: clicks at
        // 2000, 2400 and 2550 ms keep 2000 and 2550; a rejected click leaves lastClickTime
        // unchanged, so 2550 is 550 ms after 2000.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return super.performClick();
    }
}
