/*
 * Carries the fields for creating or editing a coupon plan: plan id and type, shop id, start and
 * end time, a required new-user count and the coupon ids. Times are plain strings with no parsing
 * or ordering check.
 */
package com.belbeto.store.manage.entity.dto;

public class CreateCouponDto {

    private String couponPlanId;
    private int needNewUserNum;
    private String planEndTime;
    private String planStartTime;
    private int planType;
    private String shopId;
    /**
     * The array is stored and returned as the same object, so changes to its elements through
     * either side show in this DTO.
     */
    private String[] couponIds;

    public String[] getCouponIds() {
        return couponIds;
    }

    public String getCouponPlanId() {
        return couponPlanId;
    }

    public int getNeedNewUserNum() {
        return needNewUserNum;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public int getPlanType() {
        return planType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setCouponIds(String[] couponIds) {
        this.couponIds = couponIds;
    }

    public void setCouponPlanId(String couponPlanId) {
        this.couponPlanId = couponPlanId;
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

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
