package e.d0.a.d.d0.region.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import b.b.l0;

public class DisplayUtils {
    @l0
    public static DisplayMetrics getDisplayMetrics(@l0 Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
