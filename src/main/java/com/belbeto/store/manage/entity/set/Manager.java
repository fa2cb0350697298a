/*
 * Holds one record of ids, contact text, timestamps kept as strings, and several int values, all
 * stored unchanged by their setters. Only the commission rate getter transforms its value, so what
 * is set there is not what is read back.
 */
package com.belbeto.store.manage.entity.set;

public class Manager {

    private String createTime;
    /**
     * The creator and updater uids use long, unlike the String id and shopId fields.
     */
    private long createUid;
    private int creatorCommissionRate;
    private String id;
    private String mobile;
    private String openId;
    private String realName;
    private String shopId;
    private int state;
    private String updateTime;
    private long updateUid;
    private int userType;
    /**
     * Like every int field here, these read as 0 until set.
     */
    private int voicePlayFlag;
    private int voicePushFlag;


    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public int getCreatorCommissionRate() {
        // Non-positive values give 0, and others are divided by 100 with integer truncation: 250
        // reads as 2, 199 as 1, and 99 as 0.
        return creatorCommissionRate <= 0 ? 0 : creatorCommissionRate / 100;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenId() {
        return openId;
    }


    public String getRealName() {
        return realName;
    }


    public String getShopId() {
        return shopId;
    }

    public int getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUid() {
        return updateUid;
    }

    public int getUserType() {
        return userType;
    }

    public int getVoicePlayFlag() {
        return voicePlayFlag;
    }

    public int getVoicePushFlag() {
        return voicePushFlag;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(long createUid) {
        this.createUid = createUid;
    }

    /**
     * Stores the raw value; reading it back through the getter applies the divide-by-100 rule, so
     * a round trip of 250 yields 2.
     */
    public void setCreatorCommissionRate(int creatorCommissionRate) {
        this.creatorCommissionRate = creatorCommissionRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(long updateUid) {
        this.updateUid = updateUid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVoicePlayFlag(int voicePlayFlag) {
        this.voicePlayFlag = voicePlayFlag;
    }

    public void setVoicePushFlag(int voicePushFlag) {
        this.voicePushFlag = voicePushFlag;
    }


}
