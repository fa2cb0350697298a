/*
 * Shows the shop number and name passed in through the "ShopNo" and "ShopName" intent extras, and
 * offers two actions for making a shop sign. Copy puts a message built from the
 * download_shopsign_info string on the clipboard and opens a tip dialog. Download opens
 * PdfViewerActivity with type "sign" through the permission-annotated method.
 */
package com.belbeto.store.manage.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import app.dialog2.CommonTipDialog;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.AppUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class DownloadShopSignActivity extends StatusBarAct {
    /**
     * Both values are read from intent extras in initListeners and are null when an extra is
     * missing. They are displayed through AppUtils.orDash.
     */
    private String shopNo;
    private String shopName;

    private void copyShopSignInfo(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The text fills download_shopsign_info with the raw shopNo and shopName, which may be
        // null; "Label" is only the clip's description.
        ClipData mClipData = ClipData.newPlainText("Label", getString(R.string.download_shopsign_info, shopNo, shopName));
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The tip has no title and a single confirm button, and it tells the user to send the
        // copied text to the sign maker.
        CommonTipDialog.newInstance("制作信息已复制，请把刚复制的文本发送给店招制作人员。", "", "", "我知道了").show(getSupportFragmentManager());
    }

    private void onDownloadClick(View view) {
        openSignTemplate();
    }

    /**
     * Shows a toast when the user denies the permission named on openSignTemplate.
     */
    @permissions.dispatcher.OnPermissionDenied("android.permission.WRITE_SETTINGS")
    public void showDownloadPermissionRationale() {
        ToastUtils2.show(DownloadShopSignActivity.this, "必须要读写权限才可以下载店招", 2);
    }

    @NeedsPermission("android.permission.WRITE_SETTINGS")
    public void openSignTemplate() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "店招模板");
        // "sign" tells PdfViewerActivity which template to show, in the same way the merchant-code
        // screen passes "code".
        bundle.putString("type", "sign");
        openActivity(PdfViewerActivity.class, bundle);
    }

    @Override
    public void initListeners() {
        // The extras are read here rather than in initViews, so shopNo and shopName are set before
        // any copy click can run.
        shopNo = getIntent().getStringExtra("ShopNo");
        shopName = getIntent().getStringExtra("ShopName");
        setViewText(R.id.tv_tip2, Html.fromHtml(getString(R.string.download_shopsign_tip)));
        setViewText(R.id.tv_shop_no, AppUtils.orDash(shopNo));
        setViewText(R.id.tv_shop_name, AppUtils.orDash(shopName));
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Debounced clicks keep repeated taps from copying twice or opening the template more than
        // once.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_copy), this::copyShopSignInfo);
        AppUtils.setDebouncedClick(findViewById(R.id.btn_download), this::onDownloadClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_download_shop_sign;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.fitToolbar(findView(R.id.tool_bg), this);
        setToolbarTitle("下载店招");

    }
}
