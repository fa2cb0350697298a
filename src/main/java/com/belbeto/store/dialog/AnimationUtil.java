package com.belbeto.store.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The drop-down animation of this package's popup windows: the dimmed background fades and the content
 * slides in from above by height pixels (its own height when 0), or back out when show is false.
 */
public class AnimationUtil {

    public static void createAnimation(boolean show, View background, View content, Animator.AnimatorListener listener, int height) {
        float distance = height != 0 ? height : content.getMeasuredHeight();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(background, "alpha", show ? 0f : 1f, show ? 1f : 0f),
                ObjectAnimator.ofFloat(content, "translationY", show ? -distance : 0f, show ? 0f : -distance));
        set.setDuration(300);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
