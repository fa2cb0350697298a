/*
 * Holds one invitation reward, with who invited whom, the award amount and its type, and renders
 * it through toString as a one-line Chinese sentence.
 */
package com.belbeto.store.invitedelivery.entity;

import android.annotation.SuppressLint;

import java.math.BigDecimal;

public class DeliveryMan {
    private int awardType;
    private int couponPrice;
    private String inviteUserName;
    private String invitedUserName;

    public int getCouponPrice() {
        return couponPrice;
    }

    /**
     * Divides by 100 to two places, then drops trailing zeros: 1250 gives "12.5", 1000 gives "10"
     * (toPlainString avoids "1E+1"), and 5 gives "0.05".
     */
    public String getFormatCouponPrice() {
        return BigDecimal.valueOf(couponPrice)
                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public String getInvitedUserName() {
        return invitedUserName;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public void setInvitedUserName(String invitedUserName) {
        this.invitedUserName = invitedUserName;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // awardType 1 selects the cash label and every other value the red-packet label; null
        // names print as "null".
        String txt = awardType == 1 ? "现金" : "红包";
        return String.format("%s邀请%s，获得%s元%s", inviteUserName, invitedUserName, getFormatCouponPrice(), txt);
    }
}
