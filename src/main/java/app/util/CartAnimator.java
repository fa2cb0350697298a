/*
 * Plays an add-to-cart effect: a small drawable is added on top of the activity's decor view and
 * moved from the start view to the end view along a curve, then removed. flyToCart turns both
 * views' window positions into decor-relative points, builds a quadratic Path between them and
 * measures its length with PathMeasure. A ValueAnimator runs over that length, and each frame
 * writes the point at that distance into the static position array and applies it as the ball's
 * translation. The position array is shared by every call, so getPosition returns the point of the
 * latest frame of whichever animation ran last.
 */
package app.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belbeto.store.R;

/**
 * 飞入购物车动画工具
 */
public class CartAnimator {

    /**
     * One array reused by every animation and every frame; overlapping animations overwrite each
     * other's point.
     */
    private static float[] position = new float[2];

    /**
     * Returns the live array, not a copy, so its values change while an animation runs.
     */
    public static float[] getPosition() {
        return position;
    }

    public static void flyToCart(final Activity context, View startView, View endView) {
        // A missing view means no ball is added and nothing animates.
        if (startView == null || endView == null) return;

        // 在DecorView中添加一个小球
        final ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
        final ImageView ballView = new ImageView(context);
        ballView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.sp_red_add_cart));

        // The ball sits at the decor view's origin; all movement comes from translation, so the
        // points below must be relative to the decor view.
        decorView.addView(ballView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 获取屏幕上的坐标，以便计算移动距离
        int[] startLocation = new int[2];
        // The decor view's own window offset is subtracted from each view's position to make the
        // coordinates decor-relative.
        decorView.getLocationInWindow(startLocation);

        final float startX, startY;
        {
            int[] tempStart = new int[2];
            startView.getLocationInWindow(tempStart);
            // The start point adds half the ball's current size to the start view's top-left
            // corner.
            startX = tempStart[0] - startLocation[0] + ballView.getWidth() / 2;
            startY = tempStart[1] - startLocation[1] + ballView.getHeight() / 2;
        }

        final float endX, endY;
        {
            int[] tempEnd = new int[2];
            endView.getLocationInWindow(tempEnd);
            // The end point is the horizontal centre of the end view but its top edge, since no
            // height offset is added.
            endX = tempEnd[0] - startLocation[0] + endView.getWidth() / 2;
            endY = tempEnd[1] - startLocation[1];
        }

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point uses the horizontal midpoint and the start height, so the path leaves
        // the start heading sideways and then bends toward the end.
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // The animated value is a distance along the path, from 0 to its full length, not a
        // fraction.
        final ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Duration is 0.4 ms per pixel of straight-line distance; for a start of (100, 100) and an
        // end of (400, 500) the distance is 500, which gives 200 ms.
        long duration = (long) (Math.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY)) * 0.4);
        mValueAnimator.setDuration(duration);
        mValueAnimator.setInterpolator(new AccelerateInterpolator());

        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // getPosTan writes the x and y at that distance into position; the tangent is not
                // needed, so null is passed.
                mPathMeasure.getPosTan(value, position, null);
                ballView.setTranslationX(position[0]);
                ballView.setTranslationY(position[1]);
            }
        });

        mValueAnimator.start();

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so the ball is removed
                // in both cases.
                decorView.removeView(ballView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
