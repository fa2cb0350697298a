/*
 * Reads status-bar, navigation-bar and screen heights in pixels, and lets a top bar extend beneath
 * a transparent status bar. The bar heights come from the platform's "android" dimen resources and
 * fall back to 0 when the resource is not found. fitStatusBar does the layout change, and every
 * other void method taking a View and a Context simply forwards to it. A change to fitStatusBar
 * therefore affects all of those names at once.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 状态栏高度与沉浸式标题栏适配
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, so a missing dimen yields a height
        // of 0 instead of a resource lookup failure.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 可用屏幕高度（不含导航栏）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 真实屏幕高度（含导航栏）
     */
    public static int getRealScreenHeight(Context context) {
        // getRealSize fills the Point with the full size of the default display, and only its y
        // value is returned.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.y;
    }

    /**
     * 屏幕高度减去状态栏
     */
    public static int getContentHeight(Context context) {
        // Uses the metrics height, not the real height: a metrics height of 2160 with a 63px
        // status bar gives 2097.
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    /**
     * Takes a colour resource id, not a colour value; ContextCompat resolves it before it is
     * applied to the window.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 标题栏背景延伸到透明状态栏下：固定高度的 View 加高一个状态栏，并把内容下移一个状态栏
     */
    public static void fitStatusBar(View view, Context context) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height is grown. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are
        // skipped, so such views only get the extra top padding. For example, a 144px bar with a
        // 63px status bar becomes 207px, and its content moves down 63px.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        // The status bar height is added to the current top padding, so a second call on the same
        // view adds it again, to the padding and to a fixed height alike.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void fitsStatusBar(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void applyStatusBarPadding(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void fitStatusBarHeight(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void fitToolbar(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void adjustTitleBar(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void setStatusBarPadding(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void setStatusPadding(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void setStatusBarOffset(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void applyToolbarPadding(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void adjustTopInset(View view, Context context) {
        fitStatusBar(view, context);
    }

    public static void adaptStatusBar(View view, Context context) {
        fitStatusBar(view, context);
    }
}
