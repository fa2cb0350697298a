/*
 * Holds a person's profile fields alongside order figures, with three money amounts kept as
 * strings. Flags, source and status are ints returned as stored, while each amount getter converts
 * its text for display. Setters exist for the seven other fields but not for orderPrice,
 * couponAmount or actualPrice, so this class offers no way to assign those three.
 */
package com.belbeto.store.lifecircle.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;

public class VipGroupBean {
    private String id;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 是否团长
     */
    private int groupLeaderFlag;
    /**
     * 头像地址
     */
    private String avatar;
    /**
     * 订单来源
     */
    private int orderSource;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 订单金额（以分为单位）
     */
    private String orderPrice;
    /**
     * 优惠券金额（以分为单位）
     */
    private String couponAmount;
    /**
     * 实付金额（以分为单位）
     */
    private String actualPrice;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGroupLeaderFlag() {
        return groupLeaderFlag;
    }

    public String getAvatar() {
        return avatar;
    }


    public int getOrderSource() {
        return orderSource;
    }


    public String getMobile() {
        return mobile;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Null, empty and exact "0" return "0" unformatted. Other text is parsed with
     * Double.parseDouble, which throws NumberFormatException if it is not numeric, then goes
     * through NumberUtils.divideScale with 100.0 and 2 and formatTwoDecimal, so "0.0" and "00"
     * come out formatted rather than as "0".
     */
    public String getOrderPrice() {
        if (TextUtils.isEmpty(orderPrice) || TextUtils.equals("0", orderPrice)) {
            return "0";
        }

        return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(orderPrice), 100.0, 2));
    }

    /**
     * Follows the same path as getOrderPrice, and so does getActualPrice, so all three amounts
     * share the zero shortcut and formatting.
     */
    public String getCouponAmount() {
        if (TextUtils.isEmpty(couponAmount) || TextUtils.equals("0", couponAmount)) {
            return "0";
        }
        return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(couponAmount), 100.0, 2));
    }

    public String getActualPrice() {
        if (TextUtils.isEmpty(actualPrice) || TextUtils.equals("0", actualPrice)) {
            return "0";
        }
        return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100.0, 2));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGroupLeaderFlag(int groupLeaderFlag) {
        this.groupLeaderFlag = groupLeaderFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
