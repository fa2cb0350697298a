/*
 * Read-only result of a version check. versionCode is kept as a String, and forceUpdateFlag reads
 * 0 when unset, which is not the forced value 1.
 */
package com.belbeto.store.base.entity;

/**
 * 最新版本信息
 */
public class NewVersionInfo {
    private String versionName;
    private String versionCode;
    private String downloadUrl;
    private String upgradeDesc;
    /**
     * 1 强制更新
     */
    private int forceUpdateFlag;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public int getForceUpdateFlag() {
        return forceUpdateFlag;
    }
}
