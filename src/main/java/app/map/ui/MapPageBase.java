/*
 * Base for pages shown inside an offline map activity. Subclasses build the layout, views,
 * listeners and data, and the page converts dp to pixels using that activity's screen density.
 * setActivity must be called before showScreen.
 */
package app.map.ui;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class MapPageBase {
    public OfflineMapActivity activity = null;

    public final int dpToPx(float dp) {
        Activity hostActivity = this.activity;
        if (hostActivity != null) {
            // densityDpi divided by 160 gives the scale factor. At 480 dpi, 10 dp becomes 10 × 3 +
            // 0.5 = 30.5, which truncates to 30; adding 0.5 rounds to the nearest pixel.
            return (int) (dp * (hostActivity.getResources().getDisplayMetrics().densityDpi / 160.0f) + 0.5f);
        } else {
            // With no activity, dp is returned unscaled and truncated, so 2.7 gives 2.
            return (int) dp;
        }
    }

    public final void showScreen() {
        // activity must already be set, or this throws NullPointerException.
        this.activity.showScr();
    }

    public abstract void initView(View view);

    public abstract void setupListeners();

    public abstract RelativeLayout createLayout();

    public abstract void initData();

    public boolean isBackEnabled() {
        return true;
    }

    public final void setActivity(OfflineMapActivity offlineMapActivity) {
        this.activity = offlineMapActivity;
    }
}
