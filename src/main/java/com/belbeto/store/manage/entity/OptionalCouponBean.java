/*
 * A coupon that can be offered for selection, with a check flag, price fields and date-limit
 * fields. Equality and hashing depend on couponId alone. Two beans with the same id are therefore
 * equal even when their check flag or prices differ, and a hash set or map keeps only one of them.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import java.util.Objects;

public class OptionalCouponBean {

    /**
     * Excluded from equals and hashCode, so toggling it does not change where a bean sits in hash
     * collections.
     */
    private boolean check;
    /**
     * Prices are ints; no unit conversion is done here.
     */
    private int conditionPrice;
    private String couponId;
    private int couponPrice;
    private int dateLimitType;
    private String dateTypeEndTime;
    private String dateTypeStartTime;
    private int dayTypeValidDays;


    /**
     * The getClass comparison means a subclass instance never equals a plain instance.
     * TextUtils.equals counts two null ids as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OptionalCouponBean bean = (OptionalCouponBean) o;
        return TextUtils.equals(couponId, bean.couponId);
    }

    public int getConditionPrice() {
        return conditionPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public int getDateLimitType() {
        return dateLimitType;
    }

    public String getDateTypeEndTime() {
        return dateTypeEndTime;
    }

    public String getDateTypeStartTime() {
        return dateTypeStartTime;
    }

    public int getDayTypeValidDays() {
        return dayTypeValidDays;
    }


    /**
     * Objects.hashCode returns 0 for a null id, which matches equals treating two null ids as
     * equal.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(couponId);
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setConditionPrice(int conditionPrice) {
        this.conditionPrice = conditionPrice;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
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
}
