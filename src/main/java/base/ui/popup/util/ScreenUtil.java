/*
 * Gives two readings of the display width in pixels. getWindowWidth uses Display.getSize, which
 * leaves out system decorations, while getScreenWidth uses getRealMetrics for the whole panel. In
 * landscape with a side navigation bar, the first is smaller by the bar's width.
 */
package base.ui.popup.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * 应用窗口宽度（不含系统装饰）
     */
    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 屏幕物理宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }
}
