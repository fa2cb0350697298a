/*
 * Stores a shop's staff delivery-fee settings: mode, initial range, top-level order count, base
 * freight, extra distance and its surcharge, night fee and the night time window. isCustomize
 * reads the mode as a boolean. The night time getters cut stored times to their first five
 * characters for display.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

public class StaffDeliveryFeeBean {

    private String id;
    private int isDelete;
    private String createTime;
    private String updateTime;
    private long createUid;
    private long updateUid;
    private String shopId;
    private int setingType;//0:统一 1：自定义
    private int initRange;//初始化范围
    private int orderMax;//最高等级订单数
    private int freightPrice;//普通天气距离内的基础运费
    private int beyondm;//基础运费的基础上多少千米
    private int beyondmFee;//超出****千米后的每件四舍五入加多少
    private int nightFee;//夜间加班费
    private String nightStartTime;//24小时制，5位
    private String nightEndTime;

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public long getUpdateUid() {
        return updateUid;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * True only when setingType is 1; 0 and any other value count as not customized.
     */
    public boolean isCustomize() {
        return setingType == 1;
    }

    public int getInitRange() {
        return initRange;
    }

    public int getOrderMax() {
        return orderMax;
    }

    public int getFreightPrice() {
        return freightPrice;
    }

    public int getBeyondm() {
        return beyondm;
    }

    public int getBeyondmFee() {
        return beyondmFee;
    }

    public int getNightFee() {
        return nightFee;
    }

    /**
     * Null or empty gives "". Strings of five or more characters are cut to the first five, so
     * "22:30:00" becomes "22:30"; shorter strings are returned unchanged.
     */
    public String getNightStartTime() {
        if (TextUtils.isEmpty(nightStartTime)) return "";
        if (nightStartTime.length() >= 5) {
            return nightStartTime.substring(0, 5);
        }
        return nightStartTime;
    }

    /**
     * Returns the raw mode value, unlike isCustomize, which tests only for 1.
     */
    public int getSetingType() {
        return setingType;
    }

    /**
     * Same rule as the start time: empty becomes "", five or more characters are cut to five, and
     * anything shorter is returned unchanged.
     */
    public String getNightEndTime() {
        if (TextUtils.isEmpty(nightEndTime)) return "";
        if (nightEndTime.length() >= 5) {
            return nightEndTime.substring(0, 5);
        }
        return nightEndTime;
    }

    /**
     * Only beyondm, freightPrice, orderMax and the two night times have setters; initRange,
     * beyondmFee and nightFee cannot be changed through this class.
     */
    public void setBeyondm(int beyondm) {
        this.beyondm = beyondm;
    }

    public void setFreightPrice(int freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setNightEndTime(String nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    public void setNightStartTime(String nightStartTime) {
        this.nightStartTime = nightStartTime;
    }

    public void setOrderMax(int orderMax) {
        this.orderMax = orderMax;
    }
}
