/*
 * Sets the status bar colour and the contrast of its icons on an Activity's window. setColor can
 * darken the colour by blending it with black. setLightMode and setDarkMode only flip the
 * light-status-bar bit and keep the other system UI flags.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * 状态栏颜色与图标深浅
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色，statusBarAlpha（0~255）为叠加在颜色上的黑色透明度
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The system-bar-backgrounds flag must be on and translucent status off for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    public static void setColor(Activity activity, @ColorInt int color) {
        setColor(activity, color, 0);
    }

    /**
     * 浅色状态栏：深色图标和文字
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 深色状态栏：浅色图标和文字
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // a is the share of the colour that is kept. Alpha 102 gives 1 - 0.4 = 0.6, so a red of
        // 200 becomes (int)(120 + 0.5) = 120. The result is fully opaque, and the input's own
        // alpha is dropped.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
