/*
 * A white, rounded ConstraintLayout that flips between a detail view and an invite view by turning
 * the whole layout in two 3D halves. switchView stores both views, takes the pivot from half the
 * layout's width and height, and starts either the open half (0 to 90) or the close half (360 to
 * 270). When a first half ends, its listener swaps the two views' visibility and starts the
 * matching second half: resume (270 to 360) or finish (90 to 0). The content therefore changes
 * while the panel is edge-on. Only the finish half reports to the AnimationEndListener, and
 * switchView must run before any half ends because the listeners dereference the stored views.
 */
package com.belbeto.store.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.toast.DensityUtils;
import app.widget.util.Rotate3dAnimation;
import app.widget.util.RoundedDrawableUtils;

public class RotateLayout extends ConstraintLayout {

    /**
     * Rotation center in pixels; zero means not yet measured, and switchView then sets both to
     * half the current width and height, e.g. a 600 by 400 layout gives 300 and 200.
     */
    private int pivotX;
    private int pivotY;
    /**
     * Depth passed to every Rotate3dAnimation here; duration is in milliseconds per half, so one
     * full switch of two halves lasts about 400 ms.
     */
    private int depth = 500;
    private int duration = 200;
    private Rotate3dAnimation openAnim;
    private Rotate3dAnimation closeAnim;
    /**
     * Second-half animations, null until first played; each is built once with the pivot in effect
     * at that moment and reused afterwards.
     */
    public Rotate3dAnimation finishAnim;
    public Rotate3dAnimation resumeAnim;

    /**
     * Set on every switchView call and read by the first-half listeners when they swap visibility.
     */
    private View detailView;
    private View inviteView;
    private AnimationEndListener animationListener;

    public RotateLayout(@NonNull Context context) {
        this(context, null);
    }

    public RotateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RotateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White fill with a 12 dp corner radius converted to pixels; because the whole layout is
        // rotated, the background turns along with its children.
        RoundedDrawableUtils.setRoundedFill(this, "#ffffff", DensityUtils.dp2px(context, 12.0F));
        initOpenAnimation();
        initCloseAnimation();

    }

    private void initCloseAnimation() {

        // Built from the constructor while pivotX and pivotY are still 0, so switchView re-centers
        // it before use.
        closeAnim = new Rotate3dAnimation(360, 270, pivotX, pivotY, depth, true);
        closeAnim.setDuration(duration);
        // Fill-after holds the panel at its end angle until the second half takes over, instead of
        // letting it snap back face-on before the views are swapped.
        closeAnim.setFillAfter(true);
        closeAnim.setInterpolator(new LinearInterpolator());
        closeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is edge-on at this point, so the visibility swap is not seen; the
                // finish half then turns it from 90 back to 0.
                detailView.setVisibility(View.VISIBLE);
                inviteView.setVisibility(View.GONE);
                playFinishAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    private void initOpenAnimation() {
        // Open half: 0 to 90; its end hands over to the resume half, which starts from 270, also
        // edge-on, and ends at 360.
        openAnim = new Rotate3dAnimation(0, 90, pivotX, pivotY, depth, true);
        openAnim.setDuration(duration);
        openAnim.setFillAfter(true);
        openAnim.setInterpolator(new LinearInterpolator());
        openAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                detailView.setVisibility(View.GONE);
                inviteView.setVisibility(View.VISIBLE);

                // The resume half has no listener, so an open switch never reaches
                // animationListener.
                playResumeAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    //动画由隐藏到显示的旋转动画
    private void playFinishAnimation() {
        if (finishAnim == null) {
            finishAnim = new Rotate3dAnimation(90, 0, pivotX, pivotY, depth, false);
            finishAnim.setDuration(duration);
            finishAnim.setFillAfter(true);
            finishAnim.setInterpolator(new LinearInterpolator());
            finishAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Fires only at the end of a close switch; with no listener registered nothing
                    // is called.
                    if (animationListener != null) animationListener.onAnimationEnd();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        startAnimation(finishAnim);
    }

    private void playResumeAnimation() {
        if (resumeAnim == null) {
            resumeAnim = new Rotate3dAnimation(270, 360, pivotX, pivotY, depth, false);
            resumeAnim.setDuration(duration);
            resumeAnim.setFillAfter(true);
            resumeAnim.setInterpolator(new LinearInterpolator());
        }
        startAnimation(resumeAnim);
    }

    public void switchView(boolean isOpen, View ly_detail, View ly_invite) {
        this.detailView = ly_detail;
        this.inviteView = ly_invite;
        // Recomputed whenever either coordinate is still 0; if the layout is not yet measured,
        // getWidth returns 0 and the next call tries again.
        if (pivotX == 0 || pivotY == 0) {
            pivotX = getWidth() / 2;
            pivotY = getHeight() / 2;
        }
        if (openAnim == null) {
            initOpenAnimation();
            initCloseAnimation();
        } else {
            // Moves the first-half animations onto the current pivot; finishAnim and resumeAnim
            // keep the pivot they were created with.
            openAnim.setCenter(pivotX, pivotY);
            closeAnim.setCenter(pivotX, pivotY);
        }

        // A call while either first half is still running is ignored, so a repeated tap cannot
        // restart that half midway.
        if (openAnim.hasStarted() && !openAnim.hasEnded()) {
            return;
        }
        if (closeAnim.hasStarted() && !closeAnim.hasEnded()) {
            return;
        }
        // true ends with the detail view gone and the invite view visible; false ends with the
        // reverse.
        if (isOpen) startAnimation(openAnim);
        else startAnimation(closeAnim);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one and null removes it.
     */
    public void addOnAnimationListener(AnimationEndListener listener) {
        this.animationListener = listener;
    }


    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
