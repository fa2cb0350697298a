/*
 * Keeps at most one region picker on screen: one shared instance remembers the dialog it opened
 * last, and dismisses it if it is still showing before it opens the next one.
 */
package app.base.tools.select.region.manager;

import android.app.Dialog;
import android.content.Context;

import e.d0.a.d.d0.region.api.OnRegionSelectedListener;
import e.d0.a.d.d0.region.ui.RegionDialog;

/**
 * 同一时间只显示一个地区选择框，再次显示时先关闭上一个
 */
public class RegionSelectorManager {
    private static final RegionSelectorManager INSTANCE = new RegionSelectorManager();
    /**
     * The dialog opened last. It stays set after it is dismissed, and the isShowing check skips it
     * then.
     */
    private Dialog dialog;

    public static RegionSelectorManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context, int type, String province, String city, String area, OnRegionSelectedListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = RegionDialog.showRegionDialog(context, type, province, city, area, listener);
    }
}
