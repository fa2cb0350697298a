/*
 * Carries one theme activity record exactly as received: every field is stored and returned
 * unchanged, with no parsing, formatting or checks. Times, ids and the status remark stay as
 * strings while actStatus is an int, so this class does no comparison or date handling of its own.
 */
package com.belbeto.store.lifecircle.entity;

import java.util.List;

public class ThemeBean {
    private String id;
    private String themeName;
    private String actIntro;
    private String actPlaceName;
    private String shopId;
    private String createTime;
    private String actStartTime;
    private String actEndTime;
    /**
     * Kept apart from mediaUrls; nothing in this class links mainPic to any entry of that list.
     */
    private String mainPic;
    /**
     * The getter and setter pass this list reference straight through, so changing the returned
     * list changes the one held here; it is null until set.
     */
    private List<String> mediaUrls;
    private String actStatusRemark;
    /**
     * Being a primitive int it reads 0 until set, while the String fields and the list read null.
     */
    private int actStatus;
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActIntro() {
        return actIntro;
    }

    public void setActIntro(String actIntro) {
        this.actIntro = actIntro;
    }

    public String getActPlaceName() {
        return actPlaceName;
    }

    public void setActPlaceName(String actPlaceName) {
        this.actPlaceName = actPlaceName;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMainPic() {
        return mainPic;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActStatusRemark() {
        return actStatusRemark;
    }

    public void setActStatusRemark(String actStatusRemark) {
        this.actStatusRemark = actStatusRemark;
    }
}
