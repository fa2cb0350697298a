/*
 * Pull-to-refresh layout whose spinner uses the main colour and which has an extra one-argument
 * constructor passing null attributes. Each down records the start point. A move that goes further
 * sideways than vertically and past the system touch slop latches a flag. While it is set, every
 * later move of that gesture is left to the children, and down, up or cancel clear it again.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.belbeto.store.R;

/**
 * 避免下拉刷新与横向滑动的冲突
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private float downY;
    public int startOffset = 200;
    public int endOffset = 500;
    private final int touchSlop;//滑动的最小距离
    private boolean isBeingDragged;//判断下拉还是横向滑动

    public VerticalSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled slop from the system configuration, so the threshold follows screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 设置刷新进度条颜色
        setColorSchemeColors(getResources().getColor(R.color.main));
    }

    public void setProgressOffsetRange(int start_offset, int end_offset) {
        this.startOffset = start_offset;
        this.endOffset = end_offset;
        setProgressViewOffset(false, start_offset, end_offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false without calling super skips the superclass for the rest of this
                // gesture's moves, so it does not begin a pull from them.
                if (isBeingDragged) return false;
                float moveY = ev.getY();
                float moveX = ev.getX();
                float distanceX = Math.abs(moveX - downX);
                float distanceY = Math.abs(moveY - downY);
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isBeingDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
