package e.d0.a.d.d0.region.api;

import android.content.Context;

import app.base.tools.select.region.manager.RegionSelectorManager;

public class RegionSelector {
    /***
     * 显示地区选择器
     * @param context 当前Activity上下文
     * @param type    选择器类型
     * @param province  省份
     * @param city  城市
     * @param area   地区
     * @param listener    OnRegionSelectedListener监听器
     */
    public static void showRegionSelector(Context context, int type, String province, String city, String area, OnRegionSelectedListener listener) {
        // Hands off to the shared manager instance, passing type and the preset names on
        // unchanged.
        RegionSelectorManager.getInstance().show(context, type, province, city, area, listener);
    }
}
