/*
 * Describes one anchor attached to a shop, with identity, live counts, income and status, plus a
 * public isSelect flag for selection state. Java serialization writes every field including
 * isSelect, since none is transient. All values are stored as set; the bean does no lookups or
 * sums.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class AnchorInfoBean implements Serializable {

    private String anchorId;
    private String avatar;
    private String createTime;
    private boolean deleteFlag;
    private String id;
    private String lastBroadcastTime;
    private int liveCount;
    private int liveIncome;
    private int liveStatus;
    private String nickName;
    private String shopId;
    private int signUpAssignNum;
    private String vipId;


    /**
     * isSelect is public and has no accessor, so callers read and flip it directly; it is false
     * until set.
     */
    public boolean isSelect;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Ids, including anchorId, shopId and vipId, are strings here and are never parsed.
     */
    public String getId() {
        return id;
    }

    public String getLastBroadcastTime() {
        return lastBroadcastTime;
    }

    public int getLiveCount() {
        return liveCount;
    }

    /**
     * liveIncome is an int here, while AnchorMrgBean keeps the same name as a float, so fractional
     * values cannot be held in this bean.
     */
    public int getLiveIncome() {
        return liveIncome;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSignUpAssignNum() {
        return signUpAssignNum;
    }

    public String getVipId() {
        return vipId;
    }

    /**
     * This boolean property uses the is prefix, so JavaBeans tools name it deleteFlag.
     */
    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastBroadcastTime(String lastBroadcastTime) {
        this.lastBroadcastTime = lastBroadcastTime;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setLiveIncome(int liveIncome) {
        this.liveIncome = liveIncome;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSignUpAssignNum(int signUpAssignNum) {
        this.signUpAssignNum = signUpAssignNum;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

}
