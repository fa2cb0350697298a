/*
 * Shows the app's about screen, with the installed version, links to two agreement pages and an
 * update button that appears only when a newer build is offered. When initListeners runs,
 * checkVersion asks CheckVersionPresenter for the latest release, and the answer comes back
 * through the VersionListener callbacks implemented here. showVersionInfo keeps the result in
 * newVersionInfo and reveals the button. A tap on the button passes the kept result to the
 * AllenVersionChecker download dialog. onDestroy cancels every download mission tied to this
 * activity.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.version.VersionListener;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.NewVersionInfo;
import com.belbeto.store.base.entity.VersionDto;
import com.belbeto.store.login.CheckVersionPresenter;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ActWebViewChrome;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;

public class AboutActivity extends StatusBarAct implements VersionListener {

    private NewVersionInfo newVersionInfo;
    private CheckVersionPresenter versionPresenter;
    /**
     * Sends the installed version code along with fixed app and platform codes. The reply does not
     * come back from this call; it arrives later in showVersionInfo or onVersionError.
     */
    private void checkVersion() {
        versionPresenter = new CheckVersionPresenter(this, lifecycle,this);
        VersionDto dto=new VersionDto();
        dto.setVersionCode(AppUtils.getVersionCode(this));
        dto.setAppCode(2);
        dto.setPlatform(2);
        versionPresenter.checkVersion2(dto);
    }
    /**
     * Copies the server's version name, download URL and upgrade notes into the dialog's title,
     * download link and body.
     */
    private UIData buildUpdateInfo(NewVersionInfo versionInfo) {
        UIData updateInfo = UIData.create();
        updateInfo.setTitle(versionInfo.getVersionName());
        updateInfo.setDownloadUrl(versionInfo.getDownloadUrl());
        updateInfo.setContent(versionInfo.getUpgradeDesc());
        return updateInfo;
    }
    private void showUpdateDialog(NewVersionInfo versionInfo) {
        DownloadBuilder updateManager = AllenVersionChecker.getInstance()
                .downloadOnly(this.buildUpdateInfo(versionInfo), this);
        // A forceUpdateFlag of 1 turns on forced re-download and adds a listener that closes the
        // screen when the user must update. onDownloadFail reads the same force flag, so a failed
        // forced download also closes the screen, while a failed optional download leaves it open.
        updateManager.setForceRedownload(versionInfo.getForceUpdateFlag() == 1);
        if (versionInfo.getForceUpdateFlag() == 1) {
            updateManager.setForceUpdateListener(new ForceUpdateListener(){

                @Override
                public void onShouldForceUpdate() {
                    finish();
                }
            });
        }
        updateManager.executeMission(this);
        updateManager.setApkDownloadListener(new APKDownloadListener(){

            @Override
            public void onDownloading(int process) {
            }

            @Override
            public void onDownloadFail() {
                if (updateManager.isForceRedownload()) {
                    AboutActivity.this.finish();
                }
            }

            @Override
            public void onDownloadSuccess(File apk) {
            }
        });
    }
    private void openPrivacyPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_PRIVACY);
        bundle.putString("title", "隐私政策");
        navigateTo(ActWebViewChrome.class, bundle);
    }
    private void openCooperationAgreement(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        bundle.putString("title", "商户合作协议");
        navigateTo(ActWebViewChrome.class, bundle);
    }
    private void onUpdateClick(View view) {
        // Taps do nothing until a reply with a non-empty download URL has been stored, so the
        // dialog never opens without a link.
        if (this.newVersionInfo != null && (!TextUtils.isEmpty(this.newVersionInfo.getDownloadUrl()))) {
            this.showUpdateDialog(newVersionInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the download missions registered against this activity so they do not keep
        // running against a destroyed screen.
        AllenVersionChecker.getInstance().cancelAllMission(this);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    @Override
    public void initListeners() {
        checkVersion();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // All three links use debounced clicks, so quick repeated taps do not open duplicate pages
        // or dialogs.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_privacy),view -> openPrivacyPolicy(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_agreement), view -> openCooperationAgreement(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_new_version), view -> onUpdateClick(view));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("关于我们");
        // Prefixes the installed version name with "V", so "1.4.2" is shown as "V1.4.2".
        setViewText(R.id.tv_curr_version,"V"+AppUtils.getVersionName(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_about_us;
    }

    @Override
    public void onVersionError(String error) {

    }

    @Override
    public void showVersionInfo(NewVersionInfo entity) {

        // A reply with an empty download URL is ignored, leaving newVersionInfo null and the
        // button as the layout defines it. A usable reply sets the button text to the version name
        // with a suffix and makes it visible.
        if (!TextUtils.isEmpty(entity.getDownloadUrl()))
        {
            this.newVersionInfo=entity;
            setViewText(R.id.tv_new_version,entity.getVersionName()+"更新");
            setViewVisibility(R.id.tv_new_version,View.VISIBLE);
        }
    }

}
