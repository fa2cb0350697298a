/*
 * Holds shop-invite plan figures; only the coupon price is converted from fen for display, the
 * other getters return raw values.
 */
package com.belbeto.store.invite.entity;

import app.toast.NumberUtils;

public class ShopPlanInfoBean {

    private long couponPrice; //邀请商户奖励优惠券金额，单位分
    private long inviteAwardAmount; //邀请每个商户的补贴金额，单位分
    private int inviteShopNumber; //邀请商户数
    private int numberOfShopOpened;//邀请的商户中已开业的商户数

    /**
     * Divides the fen amount by 100 at scale 2 through NumberUtils before printing it as plain
     * text.
     */
    public String getCouponPrice() {
        return NumberUtils.toPlainString(NumberUtils.divideScale(couponPrice, 100.0, 2));
    }


    public long getInviteAwardAmount() {
        return inviteAwardAmount;
    }

    public int getInviteShopNumber() {
        return inviteShopNumber;
    }

    public int getNumberOfShopOpened() {
        return numberOfShopOpened;
    }
}
