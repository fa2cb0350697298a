/*
 * Turns AppBarLayout offset changes into three states and passes them to subclasses through
 * onStateChanged. EXPANDED and COLLAPSED are reported only on entering them, while every offset in
 * between is reported as IDLE with its collapsed fraction.
 */
package com.belbeto.store.utils;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first fully expanded or fully collapsed offset always fires a
     * callback.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, 100f);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, 0f);
            }
            currentState = State.COLLAPSED;
       } else {
            currentState = State.IDLE;
            // Collapsed fraction of the scroll range: offset -150 with range 300 gives 0.5. The
            // end states pass 100 for expanded and 0 for collapsed rather than a fraction.
            onStateChanged(appBarLayout, State.IDLE, (float)-verticalOffset/appBarLayout.getTotalScrollRange());
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, float distance);
}
