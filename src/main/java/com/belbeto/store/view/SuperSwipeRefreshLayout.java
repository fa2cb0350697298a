/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns mainly horizontal, so
 * horizontally scrolling children keep it instead of starting a pull-to-refresh.
 * onInterceptTouchEvent records the down point and compares each move against the touch slop. A
 * horizontal move latches isBeingDragged until the next down, up or cancel. In every other case
 * the superclass decides.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belbeto.store.R;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private float downY;
    public int startOffset = 200;
    public int endOffset = 500;
    private final int touchSlop;//滑动的最小距离
    private boolean isBeingDragged;//判断下拉还是横向滑动

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 设置刷新进度条颜色
        setColorSchemeColors(getResources().getColor(R.color.color_ee7521));
    }

    /**
     * Also stores the offsets in the public fields; scale is passed as false, so the indicator is
     * not scaled in as it appears.
     */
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
                if (isBeingDragged) return false;
                float moveY = ev.getY();
                float moveX = ev.getX();
                float distanceX = Math.abs(moveX - downX);
                float distanceY = Math.abs(moveY - downY);
                // Example: a down at (100, 100) and a move to (130, 110) give distanceX 30 and
                // distanceY 10; if 30 exceeds the slop, the gesture counts as horizontal and is
                // not intercepted.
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
