/*
 * Holds one published activity record read through Gson, whose SerializedName keys match the field
 * names, and derives a display price from the stored amount. Apart from price, each field has a
 * plain getter and setter; price can be read back only as the formatted string from
 * getOriginalPrice. The class implements Serializable, so a whole bean can travel wherever Java
 * serialization is used.
 */
package com.belbeto.store.manage.entity;

import com.google.gson.annotations.SerializedName;
import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class PublishActBean implements Serializable {
    @SerializedName("activityId")
    private String activityId;
    @SerializedName("activityNumber")
    private int activityNumber;
    @SerializedName("activityStatus")
    private int activityStatus;
    @SerializedName("activityType")
    private int activityType;
    @SerializedName("auditStatus")
    private int auditStatus;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("picUrl")
    private String picUrl;
    /**
     * Stored as a whole number that getOriginalPrice divides by 100, so it holds hundredths of the
     * displayed amount.
     */
    @SerializedName("price")
    private long price;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("skuId")
    private String skuId;
    @SerializedName("skuName")
    private String skuName;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("title")
    private String title;

    public String getActivityId() {
        return activityId;
    }

    public int getActivityNumber() {
        return activityNumber;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the amount prefixed with ￥: price is divided by 100.0 at scale 2 and passed to
     * NumberFormatter2.formatFloor2, so 1234 becomes 12.34 before formatting. Zero or negative
     * prices skip both helpers and yield the fixed text ￥0.00.
     */
    public String getOriginalPrice() {
        if (price <= 0) {
            return "￥0.00";
        }

        return "￥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(price, 100.0, 2));
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityNumber(int activityNumber) {
        this.activityNumber = activityNumber;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
