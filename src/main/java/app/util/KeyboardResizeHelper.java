/*
 * Resizes an activity's content view so it fits above the soft keyboard. `attach` builds a helper
 * whose global-layout listener calls `resizeContent` on every layout pass. That listener holds the
 * helper, so no reference needs to be kept.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 处理键盘打开导致布局上移问题
 */
public class KeyboardResizeHelper {
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int lastVisibleHeight;

    private boolean fullScreen = false;
    public final int statusBarHeight;

    private KeyboardResizeHelper(Activity activity) {
        statusBarHeight = DensityUtils.getStatusBarHeight(activity);
        // Takes the first child of the window's content frame, so `attach` must run after
        // `setContentView`.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                KeyboardResizeHelper.this.resizeContent(activity));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    /**
     * With `fullScreen` false this is the frame's bottom minus its top. With `fullScreen` true it
     * is the frame's bottom alone.
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        if (fullScreen) {
            return r.bottom;
        } else {
            return r.bottom - r.top;
        }
    }

    private void resizeContent(Activity activity) {
        int height = getVisibleHeight();
        if (height != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int diff = rootHeight - height;
            // A negative diff means the visible height exceeds the root height, so the width is
            // used as the reference instead.
            if (diff < 0) {
                // 横屏时以宽度计算
                rootHeight = contentView.getRootView().getWidth();
                diff = rootHeight - height;
            }
            // Example: root 2000 and visible 1200 give a diff of 800, which is above 500, so the
            // content shrinks to 1200. A diff of 80 with an 80-pixel status bar sets the height to
            // 1920.
            if (diff > rootHeight / 4) {
                // 键盘打开了
                contentLayoutParams.height = height;
            } else {
                if (diff >= DensityUtils.getStatusBarHeight(activity)) {
                    contentLayoutParams.height = rootHeight - DensityUtils.getStatusBarHeight(activity);
                } else {
                    contentLayoutParams.height = height;
                }
            }
        }
        // Runs on every layout pass, even when the height is unchanged.
        contentView.requestLayout();
        lastVisibleHeight = height;
    }
}
