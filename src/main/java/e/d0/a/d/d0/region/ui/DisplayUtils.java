/*
 * Reads the screen size in pixels from the window service's default display into a new
 * DisplayMetrics; the region dialog uses this to size itself.
 */
package e.d0.a.d.d0.region.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class DisplayUtils {
    @NonNull
    public static DisplayMetrics getDisplayMetrics(@NonNull Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
