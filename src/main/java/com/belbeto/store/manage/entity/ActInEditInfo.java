/*
 * Holds one activity entry in edit form as a Serializable bean. Gson reads and writes its twelve
 * fields under the JSON keys given in each SerializedName annotation. Values pass through the
 * plain getters and setters unchanged: times, price and ids stay strings, counts and types stay
 * ints, and no field is checked against another. A key missing from the JSON leaves its field at
 * the Java default, which is null for strings and 0 for ints.
 */
package com.belbeto.store.manage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActInEditInfo implements Serializable {

    /**
     * Gson matches on the annotation value, not the field name, so a field can be renamed without
     * changing the JSON as long as the annotation string stays the same.
     */
    @SerializedName("activityId")
    private String activityId;

    @SerializedName("activityNumber")
    private int activityNumber;

    @SerializedName("activityType")
    private int activityType;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("industryCategoryId")
    private String industryCategoryId;

    @SerializedName("invalidDays")
    private int invalidDays;

    @SerializedName("invalidTime")
    private String invalidTime;

    @SerializedName("limitNumber")
    private int limitNumber;

    @SerializedName("parentIndustryCategoryId")
    private String parentIndustryCategoryId;

    /**
     * Price is kept as text; Gson's string adapter also accepts a JSON number here and stores its
     * literal digits, with no rounding.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("skuId")
    private String skuId;

    /**
     * startTime is never compared with endTime in this class, so an end before the start is stored
     * as given.
     */
    @SerializedName("startTime")
    private String startTime;


    public String getActivityId() {
        return activityId;
    }

    public int getActivityNumber() {
        return activityNumber;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIndustryCategoryId() {
        return industryCategoryId;
    }

    public int getInvalidDays() {
        return invalidDays;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public String getParentIndustryCategoryId() {
        return parentIndustryCategoryId;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityNumber(int activityNumber) {
        this.activityNumber = activityNumber;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIndustryCategoryId(String industryCategoryId) {
        this.industryCategoryId = industryCategoryId;
    }

    public void setInvalidDays(int invalidDays) {
        this.invalidDays = invalidDays;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public void setParentIndustryCategoryId(String parentIndustryCategoryId) {
        this.parentIndustryCategoryId = parentIndustryCategoryId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
