/*
 * Holds one invite plan record as plain fields with getters and setters. Money fields are integer
 * fen, and three getFormat methods turn them into yuan strings for display. Each of them divides
 * by 100 at two decimal places, strips trailing zeros and prints without exponent notation.
 */
package com.belbeto.store.invite.entity;

import java.math.BigDecimal;

public class DeliveryPlanInfo {

    /**
     * planStatus and awardType are public and have no accessors, unlike the private fields below.
     */
    public int planStatus;//活动状态
    public int awardType;//奖励类型
    private String activityRule;//类型和规则
    private int inviteChannelType;//推广渠道
    private String marketUserName;//推广大使
    /**
     * Money fields in this class are in fen, one hundredth of a yuan; the matching getFormat
     * methods return yuan text.
     */
    private int couponPrice;//优惠券金额,单位"分"
    private String couponPlanId;//优惠券计划ID
    private int inviteNumber;//总邀请骑手数
    private int numberOfFinishDelivery;//完成配送的骑手数
    private int invitedCouponPrice;//被邀请人优惠券金额,单位"分"
    private int inviteAwardAmount;//邀请人奖励金额,单位“分”
    private String inviteCode;//分享邀请码
    private int inviteDeliveryOrderNumber;//配送订单数达到X
    private int planStartTime;//活动开始时间
    private int planEndTime;//活动结束时间

    public String getActivityRule() {
        return activityRule;
    }

    public String getCouponPlanId() {
        return couponPlanId;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    /**
     * Example: couponPrice 1250 divides to 12.50, strips to 12.5 and prints "12.5"; 1000 gives
     * 10.00, which stripTrailingZeros turns into 1E+1, and toPlainString prints "10".
     */
    public String getFormatCouponPrice() {
        BigDecimal bigDecimalPrice = BigDecimal.valueOf(couponPrice);
        // An int divided by 100 always fits in two decimals, so HALF_UP never has to round here;
        // negative values keep their sign, e.g. -250 gives -2.5.
        bigDecimalPrice = bigDecimalPrice.divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
        bigDecimalPrice = bigDecimalPrice.stripTrailingZeros();
        return bigDecimalPrice.toPlainString();
    }

    /**
     * Same conversion as getFormatCouponPrice, applied to the inviter's reward in fen, e.g. 300
     * gives "3".
     */
    public String getFormatInviteAwardAmount() {
        BigDecimal bigDecimal = BigDecimal.valueOf(inviteAwardAmount);
        bigDecimal = bigDecimal.divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
        bigDecimal = bigDecimal.stripTrailingZeros();
        return bigDecimal.toPlainString();
    }

    /**
     * Same conversion for the invitee's coupon amount in fen, e.g. 550 gives "5.5".
     */
    public String getFormatInvitedCouponPrice() {
        BigDecimal bigDecimal = BigDecimal.valueOf(invitedCouponPrice);
        bigDecimal = bigDecimal.divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
        bigDecimal = bigDecimal.stripTrailingZeros();
        return bigDecimal.toPlainString();
    }

    public int getInviteAwardAmount() {
        return inviteAwardAmount;
    }

    public int getInviteChannelType() {
        return inviteChannelType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteDeliveryOrderNumber() {
        return inviteDeliveryOrderNumber;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    public int getInvitedCouponPrice() {
        return invitedCouponPrice;
    }

    public String getMarketUserName() {
        return marketUserName;
    }

    public int getNumberOfFinishDelivery() {
        return numberOfFinishDelivery;
    }

    public int getPlanEndTime() {
        return planEndTime;
    }

    public int getPlanStartTime() {
        return planStartTime;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public void setCouponPlanId(String couponPlanId) {
        this.couponPlanId = couponPlanId;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setInviteAwardAmount(int inviteAwardAmount) {
        this.inviteAwardAmount = inviteAwardAmount;
    }

    public void setInviteChannelType(int inviteChannelType) {
        this.inviteChannelType = inviteChannelType;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteDeliveryOrderNumber(int inviteDeliveryOrderNumber) {
        this.inviteDeliveryOrderNumber = inviteDeliveryOrderNumber;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public void setInvitedCouponPrice(int invitedCouponPrice) {
        this.invitedCouponPrice = invitedCouponPrice;
    }

    public void setMarketUserName(String marketUserName) {
        this.marketUserName = marketUserName;
    }

    public void setPlanEndTime(int planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanStartTime(int planStartTime) {
        this.planStartTime = planStartTime;
    }
}
