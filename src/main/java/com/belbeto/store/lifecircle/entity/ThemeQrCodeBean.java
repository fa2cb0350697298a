/*
 * Groups a theme's descriptive strings with a shop name and sunCode, all stored and returned
 * unchanged. It implements Serializable, and since every field is a String the whole object can go
 * through Java serialization.
 */
package com.belbeto.store.lifecircle.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and copies serialized earlier then fail to read with
 * InvalidClassException.
 */
public class ThemeQrCodeBean implements Serializable {
    private String themeName;
    private String mediaUrl;
    private String actStartTime;
    private String actEndTime;
    private String actPlaceName;
    private String shopName;
    private String sunCode;

    public String getThemeName() {
        return themeName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActPlaceName() {
        return actPlaceName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSunCode() {
        return sunCode;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActPlaceName(String actPlaceName) {
        this.actPlaceName = actPlaceName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSunCode(String sunCode) {
        this.sunCode = sunCode;
    }
}
