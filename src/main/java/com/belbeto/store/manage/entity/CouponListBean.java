/*
 * Holds one coupon record's user avatar, username and mobile, an int coupon price, an int use
 * status and a produce date kept as text, each with a getter and setter.
 */
package com.belbeto.store.manage.entity;

public class CouponListBean {
    private String avatar;
    /**
     * couponPrice is an int and nothing here formats it, so getCouponPrice returns the stored
     * number unchanged.
     */
    private int couponPrice;
    /**
     * couponUseStatus reads 0 until setCouponUseStatus is called; this class does not name its
     * values.
     */
    private int couponUseStatus;
    private String mobile;
    private String produceCouponDate;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public int getCouponUseStatus() {
        return couponUseStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProduceCouponDate() {
        return produceCouponDate;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponUseStatus(int couponUseStatus) {
        this.couponUseStatus = couponUseStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProduceCouponDate(String produceCouponDate) {
        this.produceCouponDate = produceCouponDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
