/*
 * Shows the usage-help document as an image. initListeners creates the presenter and asks it for
 * the help data, and a request-1 result carries a DownloadTemplateBean whose relative URL is
 * joined to the OSS base and loaded into the ImageView. loadPdf carries PermissionsDispatcher's
 * storage-permission annotation, permission results are passed on to HelpPermission, and when
 * write-storage is denied a toast explains that the permission is needed.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.DownloadTemplateBean;
import com.belbeto.store.manage.view.presenter.DownloadShopSignPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.manage.permission.HelpPermission;

import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 使用帮助
 */

@RuntimePermissions
public class HelpActivity extends StatusBarAct implements IPresenterListener {

    private DownloadShopSignPresenter presenter;
    private ImageView pdfView;

    @Override
    @SuppressWarnings("unchecked")
    public void onRemoteDataCallBack(int requestId, Object object) {
        if (requestId == 1) {
            // A null result is ignored, which leaves the image view empty.
            if (object == null)
                return;
            DownloadTemplateBean data = ((ObjectEty<DownloadTemplateBean>) object).getData();
            loadPdf(data.getUrl());
        }
    }

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"})
    public void loadPdf(String url) {
        // Loads with the application context and joins the relative URL to the OSS base from
        // AppSession.
        ImageLoader.loadUrlWithPlaceholder(getApplicationContext(), pdfView, AppSession.getInstance().getAliOss() + url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results to HelpPermission after the platform's default
        // handling.
        HelpPermission.handleRequestPermissionsResult(this, requestCode, grantResults);

    }


    /**
     * PermissionsDispatcher calls this when write-storage access is denied.
     */
    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    public void showStorageRationale() {
        ToastUtils2.show(this, "必须要读写权限才可以下载店招", 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_help;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("使用帮助");
        pdfView = findViewById(R.id.pdfview);
    }

    @Override
    public void initListeners() {
        // Only request 1 is handled in onRemoteDataCallBack; any other result is dropped.
        presenter =new DownloadShopSignPresenter(this, lifecycleProvider, this);
        presenter.loadHelp();
    }
}
