/*
 * Fades the popup's target view by driving its alpha with a ValueAnimator, as an XPopup
 * PopupAnimator. initAnimator puts the view at startAlpha. animateShow then runs from startAlpha
 * to endAlpha after startDelay, and animateDismiss runs from endAlpha back to startAlpha. Both use
 * the same duration and a fast-out-slow-in curve. The showAnim and hideAnim flags replace a fade
 * with a constant alpha held for the duration. The setters only change fields that are read when
 * the next animation is built, so a run already in progress keeps its old values.
 */
package app.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;

public  class AlphaAnimator extends PopupAnimator {

    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private float startAlpha = 0f;
    private float endAlpha = 1f;
    /**
     * Used for both show and dismiss; setDuration takes an int, which ValueAnimator widens to
     * long.
     */
    private int duration = 300; // ms
    private boolean showAnim = true;
    private boolean hideAnim = true;
    private long startDelay = 0;

    public AlphaAnimator() { }

    public AlphaAnimator(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    public AlphaAnimator(boolean isShowAnim, boolean isHideAnim) {
        this.showAnim = isShowAnim;
        this.hideAnim = isHideAnim;
    }

    @Override
    public void animateDismiss() {
        // With hideAnim false both ends are 0, so the animator still runs for the full duration
        // but holds the view invisible. With the defaults (hideAnim true, alphas 0 and 1) it fades
        // from 1 to 0.
        ValueAnimator hideBgAnim = ValueAnimator.ofFloat(hideAnim? endAlpha : 0.00f,  hideAnim? startAlpha: 0.00f);
        hideBgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates are skipped while targetView is null.
                if (targetView != null) {
                    targetView.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        hideBgAnim.setInterpolator(new FastOutSlowInInterpolator());
        hideBgAnim.setDuration(duration).start();
    }

    @Override
    public void animateShow() {
        // With showAnim false both ends are 1, so the view stays fully opaque. With the
        // constructor values 0.2f and 0.8f it fades from 0.2 to 0.8.
        ValueAnimator showBgAnim = ValueAnimator.ofFloat(showAnim? startAlpha : 1.00f,  showAnim? endAlpha: 1.00f);
        showBgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (targetView != null) {
                    targetView.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        showBgAnim.setInterpolator(new FastOutSlowInInterpolator());
        // Only the show animation is delayed; animateDismiss starts at once.
        showBgAnim.setStartDelay(startDelay);
        showBgAnim.setDuration(duration).start();
    }

    @Override
    public void initAnimator() {
        // Unlike the animators above, this has no null check, so targetView must be set before initAnimator() runs.
        targetView.setAlpha(startAlpha);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
    }

    public void setHideAnim(boolean hideAnim) {
        this.hideAnim = hideAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }
}
