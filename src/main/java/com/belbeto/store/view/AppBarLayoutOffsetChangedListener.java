/*
 * Turns AppBarLayout vertical offsets into state callbacks for subclasses, keeping the last state
 * and offset between calls. An offset of 0 reports EXPANDED, and an offset whose size reaches the
 * total scroll range reports COLLAPSED; each is reported only on entering that state. Between the
 * two, a change in offset reports a direction state and then IDLE.
 */
package com.belbeto.store.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 偏移量变化监听器
 * <p>
 * 这里有个特殊监听，主要用来监听 offset 变化
 */
public abstract class AppBarLayoutOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    private State currentState = State.EXPANDED;
    private int previousOffset = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (currentState != State.EXPANDED) {
                State state = State.EXPANDED;
                onStateChanged(appBarLayout, offset, state);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                State state = State.COLLAPSED;
                onStateChanged(appBarLayout, offset, state);
            }
            currentState = State.COLLAPSED;
        } else {
            // Offsets are 0 or negative, so a larger offset means moving toward expanded. For
            // example, going from -50 to -40 reports COLLAPSED_TO_EXPANDED and then IDLE in the
            // same call. An unchanged offset reports only IDLE, and only if the state is not
            // already idle.
            if (previousOffset < offset) {//向下滑动
                State state = State.COLLAPSED_TO_EXPANDED;
                onStateChanged(appBarLayout, offset, state);
                currentState = state;
            } else if (previousOffset > offset) {//像上滑动
                State state = State.EXPANDED_TO_COLLAPSED;
                onStateChanged(appBarLayout, offset, state);
                currentState = state;
            }
            if (currentState != State.IDLE) {
                State state = State.IDLE;
                onStateChanged(appBarLayout, offset, state);
            }
            currentState = State.IDLE;
        }
        previousOffset = offset;
    }

    /**
     * @param appBarLayout AppBarLayout 实例
     * @param offset       偏移量
     * @param state        Appbar 当前状态。
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, int offset, State state);

    public enum State {
        EXPANDED,
        COLLAPSED,
        EXPANDED_TO_COLLAPSED,
        COLLAPSED_TO_EXPANDED,
        IDLE
    }
}
