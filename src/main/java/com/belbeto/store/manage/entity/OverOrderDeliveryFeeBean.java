/*
 * Holds a shop's delivery-fee settings: distance surcharge values, a night fee and its time
 * window, record metadata and the customized-charge code. Only beyondm, the two night times and
 * the setting type have setters, so the other fields are read-only here. isCustomize and
 * setCustomize map the setting code to and from a boolean. Night times are cut to their first five
 * characters when read.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

public class OverOrderDeliveryFeeBean {


    private int beyondm;
    private int beyondmFee;
    private String createTime;
    private long createUid;
    private String deliveryRange;
    private String id;
    private int isDelete;
    /**
     * Still readable through getIsDeliveryFee but marked deprecated, and nothing in this class
     * sets it.
     */
    @Deprecated
    private int isDeliveryFee;
    private String nightEndTime;
    private int nightFee;
    private String nightStartTime;
    private String shopId;
    private String updateTime;
    private long updateUid;
    private int deliverySettingType;    //订单是否定制收费 1-是，0-否

    public int getBeyondm() {
        return beyondm;
    }

    public int getBeyondmFee() {
        return beyondmFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public String getDeliveryRange() {
        return deliveryRange;
    }

    public int getDeliverySettingType() {
        return deliverySettingType;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsDeliveryFee() {
        return isDeliveryFee;
    }

    public String getNightEndTime() {
        // Null or empty text returns "", so callers never get null. Text of five or more
        // characters is cut to its first five, so "22:30:00" becomes "22:30"; shorter text is
        // returned unchanged.
        if (TextUtils.isEmpty(nightEndTime)) return "";
        if (nightEndTime.length() >= 5) return nightEndTime.substring(0, 5);
        return nightEndTime;
    }

    public int getNightFee() {
        return nightFee;
    }

    public String getNightStartTime() {
        // Same trimming as getNightEndTime.
        if (TextUtils.isEmpty(nightStartTime)) return "";
        if (nightStartTime.length() >= 5) return nightStartTime.substring(0, 5);
        return nightStartTime;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUid() {
        return updateUid;
    }

    public boolean isCustomize() {
        // Only the code 1 counts as customized; 0 and any other stored code read as false.
        return deliverySettingType == 1;
    }

    public void setBeyondm(int beyondm) {
        this.beyondm = beyondm;
    }

    public void setCustomize(boolean isCustomize) {
        // Writes 1 or 0 into deliverySettingType, replacing any other code set earlier through
        // setDeliverySettingType.
        this.deliverySettingType = isCustomize ? 1 : 0;
    }

    public void setDeliverySettingType(int deliverySettingType) {
        this.deliverySettingType = deliverySettingType;
    }

    public void setNightEndTime(String nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    public void setNightStartTime(String nightStartTime) {
        this.nightStartTime = nightStartTime;
    }
}
