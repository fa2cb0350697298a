// Stand-in for XPopup (com.lxj.xpopup): a custom show/dismiss animation of a popup's content.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    /** The popup's content view; set before initAnimator(). */
    public View targetView;
    public int animationDuration = 300;

    public PopupAnimator() { }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    public int getDuration() {
        return animationDuration;
    }
}
