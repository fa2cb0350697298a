/*
 * Holds one activity list entry: ids, counts, states, price, picture, name, reason, and start and
 * end times. The time getters do not return the stored strings. Each one parses its yyyy-MM-dd
 * HH:mm:ss value and returns it as yyyy/MM/dd, so a set followed by a get gives a different
 * string, and no getter exposes the raw time.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveActivateProduct {

private String activityId;
private int activityNumber;
private int activityStatus;
private int activityStock;
private int activityType;
private String endTime;
/**
 * Audit state kept as a raw int, with no mapping in this class.
 */
private int lifeAuditStatus;
private String picUrl;
private String price;
private String reason;
private int receiveNumber;
private String skuName;
private String startTime;




    /**
     * Parse pattern for the stored times; formatTime returns a string in any other shape
     * unformatted.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display pattern uses slashes, unlike the dashes LiveActivateDetail uses for the same kind of
     * value.
     */
    private SimpleDateFormat retFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Returns only the date part in yyyy/MM/dd, so a start at 14:00:00 keeps just its day, written
     * with slashes. Null, empty or unparseable input comes back unchanged; unparseable input also
     * prints a stack trace first.
     */
    private String formatTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            try {
                Date parse = format.parse(time);
                return retFormat.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public int getActivityNumber() {
        return this.activityNumber;
    }

    public int getActivityStatus() {
        return this.activityStatus;
    }

    public int getActivityStock() {
        return this.activityStock;
    }

    public int getActivityType() {
        return this.activityType;
    }

    /**
     * Formatted on every call from the field's current value.
     */
    public String getEndTime() {
        return formatTime(endTime);
    }

    public int getLifeAuditStatus() {
        return this.lifeAuditStatus;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getPrice() {
        return this.price;
    }

    public String getReason() {
        return this.reason;
    }

    public int getReceiveNumber() {
        return this.receiveNumber;
    }

    public String getSkuName() {
        return this.skuName;
    }

    /**
     * Same conversion as getEndTime, applied to startTime.
     */
    public String getStartTime() {
        return formatTime(startTime);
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

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLifeAuditStatus(int lifeAuditStatus) {
        this.lifeAuditStatus = lifeAuditStatus;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiveNumber(int receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
