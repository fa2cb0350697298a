/*
 * Converts dp to px and reads screen and system-bar measurements. Every dp conversion routes to
 * dp2px(Context, float) and the context's display density, except dpToPx(float), which uses the
 * system resources' density. Navigation-bar detection combines two checks: the decor view must be
 * taller than the content plus the status bar, and the real display height must differ from the
 * metrics height. setFullScreen switches the system UI flags and the window fullscreen flag
 * together.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * 尺寸与屏幕工具
 */
public class DensityUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28. For a negative value, -10dp gives (int)(-27.0) = -27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }

    /**
     * 不需要 Context 时按系统密度换算
     */
    public static int dpToPx(float dpValue) {
        // Needs no Context because it reads the density from the system resources; the rounding is
        // the same as in dp2px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dp(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dp(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 for a missing resource, and the result is then 0px.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 真实屏幕高度（含导航栏）与可用高度不同即说明导航栏正在显示
     */
    public static boolean checkScreenResolution(Activity activity) {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point real = new Point();
        display.getRealSize(real);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Any difference in height counts: a real height of 2400 against a metrics height of 2280
        // gives true.
        return real.y != metrics.heightPixels;
    }

    public static boolean isNavigationBarShown(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Without a content view the answer is false, before the decor and content heights are
        // compared.
        if (content == null || content.getRootView() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Both conditions must hold. For example, a decor height of 2400 exceeds a content height
        // of 2200 plus an 80px status bar, and the real height must also differ from the metrics
        // height.
        return decor.getHeight() > content.getHeight() + getStatusBarHeight(activity)
                && checkScreenResolution(activity);
    }

    public static boolean isNavigationBarHidden(Activity activity) {
        return !isNavigationBarShown(activity);
    }

    /**
     * 全屏：隐藏状态栏和导航栏
     */
    public static void setFullScreen(boolean fullScreen, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (fullScreen) {
            // The flags replace the whole visibility value instead of being OR-ed in, so earlier
            // bits such as the light status bar bit set by StatusBarUtils.setLightMode are
            // cleared.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window fullscreen flag is set together with the UI flags, and both are cleared
            // together below.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag on the decor view,
            // not only the ones set above.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
