/*
 * A LinearLayoutManager whose smoothScrollToPosition starts a SpeedSmoothScroller instead of the
 * default scroller. The inner scroller reads the manager's speed field to set how fast it moves
 * and asks the manager for the scroll direction. Call setSpeed before starting a scroll.
 */
package com.belbeto.store.view.manger;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * 毫秒/英寸
     */
    private float speed;


    private int pendingPosition;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context, VERTICAL, false);
    }

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * 设置自动滚动速度
     *
     * @param milliseconds 滚动一个(inch 2.54cm（或DPI个像素，或160dp）)所需要的毫秒数
     */
    public void setSpeed(float milliseconds) {
        this.speed = milliseconds;
    }

    public float getSpeed() {
        return speed;
    }

    public class SpeedSmoothScroller extends LinearSmoothScroller {

        public SpeedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Turns milliseconds per inch into milliseconds per pixel by dividing by the screen's
            // dots per inch. For example, speed 48 on a 480 dpi screen gives 0.1 ms per pixel, so
            // 1000 px takes about 100 ms.
            return speed / displayMetrics.densityDpi;
        }

        @Override
        @Nullable
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Asks the outer manager, so the direction follows its orientation and reverseLayout
            // setting.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int getVerticalSnapPreference() {
            // 定位到头部
            return -1;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call builds a new scroller; startSmoothScroll stops any smooth scroll still running
        // before starting this one.
        pendingPosition = position;
        RecyclerView.SmoothScroller smoothScroller = new SpeedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
