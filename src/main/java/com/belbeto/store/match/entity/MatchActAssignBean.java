/*
 * Holds one assignable activity as read from data, plus a UI-only selection flag that the variety
 * selection adapter reads when binding a row.
 */
package com.belbeto.store.match.entity;

import java.io.Serializable;

public class MatchActAssignBean implements Serializable {

    /**
     * Public and not covered by the getters or setters; list screens flip it directly, and the
     * variety adapter uses it for both the row's selected state and its tag.
     */
    public boolean isSelected;
    private String actPlaceAddr;
    /**
     * Kept as a raw int; nothing in this class reads meaning into its values.
     */
    private int assignFlag;
    private String avatar;
    private String holdShopId;
    /**
     * Two time fields are kept side by side; the variety adapter shows holdTimeStr, and nothing
     * here derives one from the other.
     */
    private String holdTime;
    private String holdTimeStr;
    private String id;
    private String nickName;
    /**
     * May be a relative path; the adapter resolves it with resolveMediaUrl before loading.
     */
    private String posterUrl;
    private String themeName;
    private String vipId;

    public String getActPlaceAddr() {
        return actPlaceAddr;
    }

    public int getAssignFlag() {
        return assignFlag;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHoldShopId() {
        return holdShopId;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public String getHoldTimeStr() {
        return holdTimeStr;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getVipId() {
        return vipId;
    }

    public void setActPlaceAddr(String actPlaceAddr) {
        this.actPlaceAddr = actPlaceAddr;
    }

    public void setAssignFlag(int assignFlag) {
        this.assignFlag = assignFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHoldShopId(String holdShopId) {
        this.holdShopId = holdShopId;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public void setHoldTimeStr(String holdTimeStr) {
        this.holdTimeStr = holdTimeStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
