/*
 * Holds one activity's full detail as received: stock, limits, price and cost strings, audit and
 * activity states, write-off counts, times, and a list of LiveInstruction template entries.
 * Besides plain accessors, it derives three values from the stored start and end strings, which
 * must match yyyy-MM-dd HH:mm:ss. Those values are the two display dates cut to yyyy-MM-dd and the
 * number of calendar days the activity covers. All three derived values parse through the same
 * format field.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveActivateDetail {
    private int activityNumber;
    private int invalidDays;
    private int activityStock;
    private int limitNumber;
    private String picUrl;
    private int auditStatus;
    private int invalidNum;
    private int skuType;
    /**
     * Prices, cost and income are kept as strings, so no arithmetic or rounding happens in this
     * class.
     */
    private String price;
    private String refreshTime;
    private String activityId;
    private int activityStatus;
    private int writtenOffNum;
    private String startTime;
    private String endTime;
    private String remark;
    private String originalPrice;
    /**
     * Each count is set on its own; nothing here ties writtenOffNum, notWrittenOffNum and
     * invalidNum to sellNumber.
     */
    private int notWrittenOffNum;
    private String industryCategoryId;
    private int activityType;
    private String skuId;
    private String cost;
    private int sellNumber;
    private String income;
    private String invalidTime;
    private String auditRemark;
    /**
     * Stored and returned as the same list reference, with no copy and no null check.
     */
    private List<LiveInstruction> templateVoList;
    private String skuName;

    /**
     * Input pattern for startTime and endTime. Both formatTime and getActivateDay parse with it,
     * so a string in any other shape fails to parse.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Output pattern for the display dates, keeping only the day part.
     */
    private SimpleDateFormat retFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Cuts a full timestamp down to its date, so a start at 09:30:00 on some day becomes just that
     * day in yyyy-MM-dd. Null or empty input is returned as it came in. A string the parse rejects
     * prints a stack trace and is also returned unchanged, so callers may get the raw value back.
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

    // Number of days from the start of the start day to the end of the end day
    public int getActivateDay() {
        // A parse failure on either string ends in the catch below and yields 0, the same result
        // as an end day before the start day.
        try {
            Calendar current = Calendar.getInstance();
            Calendar c = Calendar.getInstance();
            current.setTime(format.parse(startTime));
            c.setTime(format.parse(endTime));
            // Moves the start to 00:00:00 of its day. Milliseconds are not reset here, but they
            // are already 0 because the parse pattern has no millisecond field.
            current.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            // Moves the end to 23:59:59 of its day, so an activity that starts and ends on the
            // same day spans 86399000 ms.
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            // An end day earlier than the start day would give a negative span, so 0 is returned
            // instead.
            if (c.getTime().getTime() < current.getTime().getTime()) {
                return 0;
            }
            // Divides the span by one day in ms and rounds. A same-day activity gives 86399000 /
            // 86400000 ≈ 0.99999, which rounds to 1. An end three days after the start gives about
            // 3.99999, which rounds to 4, so both the first and last days count.
            return Math.round((c.getTime().getTime() - current.getTime().getTime()) * 1.0f / (24 * 60 * 60 * 1000f));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;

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

    public String getAuditRemark() {
        return this.auditRemark;
    }

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public String getCost() {
        return this.cost;
    }

    public String getEndTime() {
        return this.endTime;
    }

    /**
     * Display form of endTime through formatTime; the raw value is still available from
     * getEndTime.
     */
    public String getFormatEndTime() {
        return formatTime(endTime);
    }

    /**
     * Same conversion for startTime; the stored string itself is not changed.
     */
    public String getFormatStartTime() {
        return formatTime(startTime);
    }

    public String getIncome() {
        return this.income;
    }

    public String getIndustryCategoryId() {
        return this.industryCategoryId;
    }

    public int getInvalidDays() {
        return this.invalidDays;
    }

    public int getInvalidNum() {
        return this.invalidNum;
    }

    public String getInvalidTime() {
        return this.invalidTime;
    }

    public int getLimitNumber() {
        return this.limitNumber;
    }

    public int getNotWrittenOffNum() {
        return this.notWrittenOffNum;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getPrice() {
        return this.price;
    }

    public String getRefreshTime() {
        return this.refreshTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getSellNumber() {
        return this.sellNumber;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public String getSkuName() {
        return this.skuName;
    }

    public int getSkuType() {
        return this.skuType;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public List<LiveInstruction> getTemplateVoList() {
        return this.templateVoList;
    }

    public int getWrittenOffNum() {
        return this.writtenOffNum;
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

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIndustryCategoryId(String industryCategoryId) {
        this.industryCategoryId = industryCategoryId;
    }

    public void setInvalidDays(int invalidDays) {
        this.invalidDays = invalidDays;
    }

    public void setInvalidNum(int invalidNum) {
        this.invalidNum = invalidNum;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public void setNotWrittenOffNum(int notWrittenOffNum) {
        this.notWrittenOffNum = notWrittenOffNum;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSellNumber(int sellNumber) {
        this.sellNumber = sellNumber;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTemplateVoList(List<LiveInstruction> templateVoList) {
        this.templateVoList = templateVoList;
    }

    public void setWrittenOffNum(int writtenOffNum) {
        this.writtenOffNum = writtenOffNum;
    }
}
