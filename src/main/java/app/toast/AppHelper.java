package app.toast;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Status bar look of screens that do not extend StatusBarAct (the main screen). */
public final class AppHelper {

    public static final AppHelper INSTANCE = new AppHelper();

    private AppHelper() {
    }

    /** Lets the content reach under a transparent status bar. */
    public void init(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Dark status bar icons on a light page when lightMode is true, light icons otherwise. */
    public void applyTheme(Activity activity, boolean lightMode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
