/*
 * Holds one coupon plan's settings as plain fields with paired getters and setters, plus the list
 * of shop coupons attached to the plan. Setters store values unchanged. The four getters for plan
 * times and date-type times strip a time-of-day part when read, so a getter can return less than
 * was set. Integer codes such as planStatus and dateLimitType are stored raw, and the status
 * constants near the end of the class carry the same values as planStatus.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import java.util.List;

public class CouponSettingsInfo {

    private String couponPlanId;// 优惠券计划ID
    private String couponId;// 优惠券ID
    private String activityRule;// 活动规则
    private String planStartTime;//计划生效开始时间，格式：yyyy-MM-dd
    private String planEndTime;//计划生效结束时间，格式：yyyy-MM-dd,"无限制"时为空
    private int shopEnableSettingFlag;//店铺可设置标记，0表示无法设置，1表示可设置
    private int putTotalPersonNum;//总投放人数
    private int planStatus;//计划状态，1未开始，2进行中，3已结束，4已终止
    private String dateTypeStartTime;//时间类型，开始时间
    private String dateTypeEndTime;//时间类型，结束时间
    private int conditionPrice;//使用条件，如：消费满10.00元可用
    private int couponPrice;//优惠券面额
    private int dateLimitType;//时间限制类型，1计划生效时间2结束后天数
    private int dayTypeValidDays;//结束后天数类型有效时间
    private int needNewUserNum;//拉新人数

    private String showStartTime;//展示起始时间，格式：yyyy-MM-dd
    private String showEndTime;//展示结束时间，格式：yyyy-MM-dd，"无限制"时为空

    public String getActivityRule() {
        return activityRule;
    }

    public int getConditionPrice() {
        return conditionPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponPlanId() {
        return couponPlanId;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public int getDateLimitType() {
        return dateLimitType;
    }

    /**
     * Keeps only the part before the space when the value splits on spaces into exactly two
     * pieces, so "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd". A value with two spaces splits into
     * three pieces and is returned whole, and null or empty passes through.
     */
    public String getDateTypeEndTime() {
        if (!TextUtils.isEmpty(dateTypeEndTime) && dateTypeEndTime.contains(" ")) {
            String[] split = dateTypeEndTime.split(" ");
            if (split.length == 2) {
                return split[0];
            }
        }
        return dateTypeEndTime;
    }

    /**
     * Applies the same trimming as getDateTypeEndTime to the start value.
     */
    public String getDateTypeStartTime() {
        if (!TextUtils.isEmpty(dateTypeStartTime) && dateTypeStartTime.contains(" ")) {
            String[] split = dateTypeStartTime.split(" ");
            if (split.length == 2) {
                return split[0];
            }
        }
        return dateTypeStartTime;
    }

    public int getDayTypeValidDays() {
        return dayTypeValidDays;
    }

    public int getNeedNewUserNum() {
        return needNewUserNum;
    }

    /**
     * Cuts any value longer than ten characters, the length of yyyy-MM-dd, to its first ten, so
     * "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". Shorter values and the null or empty value come
     * back unchanged.
     */
    public String getPlanEndTime() {
        if (!TextUtils.isEmpty(planEndTime) && planEndTime.length() > 10) {
            return planEndTime.substring(0, 10);
        }
        return planEndTime;
    }

    /**
     * Uses the same ten-character cut as getPlanEndTime, unlike the date-type getters, which split
     * on a space instead.
     */
    public String getPlanStartTime() {
        if (!TextUtils.isEmpty(planStartTime) && planStartTime.length() > 10) {
            return planStartTime.substring(0, 10);
        }
        return planStartTime;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public int getPutTotalPersonNum() {
        return putTotalPersonNum;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public void setConditionPrice(int conditionPrice) {
        this.conditionPrice = conditionPrice;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponPlanId(String couponPlanId) {
        this.couponPlanId = couponPlanId;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDateLimitType(int dateLimitType) {
        this.dateLimitType = dateLimitType;
    }

    public void setDateTypeEndTime(String dateTypeEndTime) {
        this.dateTypeEndTime = dateTypeEndTime;
    }

    public void setDateTypeStartTime(String dateTypeStartTime) {
        this.dateTypeStartTime = dateTypeStartTime;
    }

    public void setDayTypeValidDays(int dayTypeValidDays) {
        this.dayTypeValidDays = dayTypeValidDays;
    }

    public void setNeedNewUserNum(int needNewUserNum) {
        this.needNewUserNum = needNewUserNum;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setPutTotalPersonNum(int putTotalPersonNum) {
        this.putTotalPersonNum = putTotalPersonNum;
    }

    public int getShopEnableSettingFlag() {
        return shopEnableSettingFlag;
    }

    /**
     * Returned raw: unlike the plan and date-type times, the show times are never trimmed to a
     * date.
     */
    public String getShowEndTime() {
        return showEndTime;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShopEnableSettingFlag(int shopEnableSettingFlag) {
        this.shopEnableSettingFlag = shopEnableSettingFlag;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    /**
     * These four codes equal the planStatus values, so results of getPlanStatus() can be compared
     * against them.
     */
    public static final int UNSTART = 1;
    public static final int ING = 2;
    public static final int END = 3;
    public static final int TERMINATE = 4;
    /**
     * The getter returns the same list reference the setter stored, so changes made through it
     * alter this object's list.
     */
    private List<OptionalCouponBean> shopCouponList;

    public List<OptionalCouponBean> getShopCouponList() {
        return shopCouponList;
    }

    public void setShopCouponList(List<OptionalCouponBean> shopCouponList) {
        this.shopCouponList = shopCouponList;
    }
}
