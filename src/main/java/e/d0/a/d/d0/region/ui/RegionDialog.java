/*
 * Opens a dialog anchored to the bottom of the screen that hosts a RegionPopupWindow, preset with
 * the given type and names. The dialog spans the full screen width and three fifths of its height.
 * The close control only dismisses the dialog. Picking a region passes the three names to the
 * caller's listener and then dismisses. Returns the shown dialog, or null when the dialog has no
 * window.
 */
package e.d0.a.d.d0.region.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.vallevan.baselib.R;
import com.vallevan.baselib.tools.select.core.RegionPopupWindow;

import e.d0.a.d.d0.region.api.OnRegionSelectedListener;

public class RegionDialog {
    /***
     * @param context 当前Activity上下文
     * @param type    选择器类型
     * @param province  省份
     * @param city  城市
     * @param area   地区
     * @param onSelectorListener    onSelectorListener监听器
     */
    public static Dialog showRegionDialog(Context context, int type, final String province, final String city, final String area, final OnRegionSelectedListener onSelectorListener) {

        final Dialog dialog = new Dialog(context, R.style.DialogCommonStyle);

        final Window window = dialog.getWindow();

        // With no window nothing is shown, and the caller gets null.
        if (window == null) return null;

        // 在底部弹出
        window.setGravity(Gravity.BOTTOM);
        // 设置弹窗内容
        window.setContentView(R.layout.layout_region);
        final RegionPopupWindow regionPpw = window.findViewById(R.id.regionPpw);
        // The popup is given its type and starting names before the listeners are attached.
        regionPpw.initRegion(type, province, city, area);
        regionPpw.setOnForkClickListener(new RegionPopupWindow.OnForkClickListener() {
            @Override
            public void onForkClick() {
                dialog.dismiss();
            }
        });
        regionPpw.setOnRpwItemClickListener(new RegionPopupWindow.OnRpwItemClickListener() {
            @Override
            public void onRpwItemClick(String province, String city, String area) {
                // The caller is told about the choice before the dialog closes.
                onSelectorListener.onRegionSelected(province, city, area);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // 设置弹窗大小
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = DisplayUtils.getDisplayMetrics(context).widthPixels;
        // The multiplication happens before the division, so a 1920-pixel-high screen gives 5760 /
        // 5 = 1152 pixels.
        p.height = DisplayUtils.getDisplayMetrics(context).heightPixels * 3 / 5;
        window.setBackgroundDrawableResource(R.color.white);
        // The edited width and height only take effect when the attributes are written back here.
        window.setAttributes(p);
        //设置弹出动画
        window.setWindowAnimations(R.style.AnimBottom);
        // The window has been fully set up before it is shown, and the same dialog is returned so
        // the caller can dismiss it.
        dialog.show();
        return dialog;
    }
}
