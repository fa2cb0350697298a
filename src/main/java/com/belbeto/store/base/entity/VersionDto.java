/*
 * Mutable request body filled through setters. appCode and platform are ints that stay 0 if never
 * set, and versionCode is a String that stays null.
 */
package com.belbeto.store.base.entity;

/**
 * 检查版本的请求参数
 */
public class VersionDto {
    private int appCode;
    private int platform;
    private String versionCode;

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
