/*
 * Slides a popup view vertically over 300 ms with a ValueAnimator, moving it between one height
 * above its place and zero. Completion is reported through an optional AnimEndListener.
 */
package app.dialog2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class DialogSlideAnim {

    public static final int DURATION_DOWN = 300;

    public static final int DURATION_UP = 300;


    public static void animateSlide(final boolean showMask,final View mMaskView, final View mPopupView, final AnimEndListener listener,int defaultOffsetY) {
        // without a given offset, the popup's own height is used
        int height = defaultOffsetY > 0 ? defaultOffsetY : DialogViewUtils.getViewHeight(mPopupView);
         // Showing animates y from minus height to 0, so the popup slides in from above; hiding
         // animates from 0 to minus height. With a height of 200, showing runs from -200 to 0 and
         // hiding from 0 to -200.
         final ValueAnimator valueAnimator = ValueAnimator.ofFloat(showMask? -height:0, !showMask? -height:0);
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mPopupView.setY(value);
                // The mask's alpha is changed only while hiding; showing leaves it untouched.
                if(!showMask){
                    mMaskView.setAlpha(1 - Math.abs(value) / animation.getDuration());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onFinished runs in onAnimationEnd, which the animator also calls after a cancel.
                if(listener != null){
                    listener.onFinished();
                }
            }
        });
        valueAnimator.start();
    }

    public interface AnimEndListener{
        void onFinished();
    }
}
