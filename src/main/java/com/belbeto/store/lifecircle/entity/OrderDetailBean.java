/*
 * Holds one order's detail as plain fields, with the nested combo, VIP list and shop-activity
 * beans reached through getters. The three price getters do not return the stored text. Each
 * returns "0" for null, empty or exactly "0". Otherwise it parses the text as a double and passes
 * it, with 100.0 and scale 2, through NumberUtils.divideScale and then
 * NumberFormatter2.formatFloor2. All other accessors read or write a field unchanged.
 */
package com.belbeto.store.lifecircle.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.util.List;

public class OrderDetailBean {

    private int status;
    private LifeCirclePackageBean combo;
    /**
     * Raw price text as stored; getOrderPrice returns a reformatted version of it, not this value.
     */
    private String orderPrice;
    private String actualPrice;
    private String couponAmount;
    private String orderSn;
    private String dismissTime;
    private String expirationTime;
    private String writeOffTime;
    private String createTime;
    private int diffNum;
    private String groupMobile;
    private String groupNickname;
    private int limitNum;
    private List<VipGroupBean> vipList;
    private int playModel;
    private ThemeBean shopAct;

    public String getActualPrice() {
        // Only the literal "0" short-circuits, so "0.00" or "00" still goes through parsing. Text
        // that is not a number makes Double.parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(actualPrice) || TextUtils.equals("0", actualPrice)) {
            return "0";
        }
        // For "1999" the parsed value 1999.0 is passed with 100.0 and 2 to divideScale, and
        // formatFloor2 turns that result into the returned text.
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100.0, 2));
    }

    public LifeCirclePackageBean getCombo() {
        return combo;
    }

    public String getCouponAmount() {
        // Same guard as getActualPrice: null, empty or "0" yields "0" before any parsing.
        if (TextUtils.isEmpty(couponAmount) || TextUtils.equals("0", couponAmount)) {
            return "0";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(couponAmount), 100.0, 2));
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiffNum() {
        return diffNum;
    }

    public String getDismissTime() {
        return dismissTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getGroupMobile() {
        return groupMobile;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getOrderPrice() {
        // Same rule as the other two price getters, so all three give the same output for the same
        // stored text.
        if (TextUtils.isEmpty(orderPrice) || TextUtils.equals("0", orderPrice)) {
            return "0";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(orderPrice), 100.0, 2));
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getPlayModel() {
        return playModel;
    }

    public ThemeBean getShopAct() {
        return shopAct;
    }

    public int getStatus() {
        return status;
    }

    public List<VipGroupBean> getVipList() {
        return vipList;
    }

    public String getWriteOffTime() {
        return writeOffTime;
    }

    public void setCombo(LifeCirclePackageBean combo) {
        this.combo = combo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiffNum(int diffNum) {
        this.diffNum = diffNum;
    }

    public void setDismissTime(String dismissTime) {
        this.dismissTime = dismissTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setGroupMobile(String groupMobile) {
        this.groupMobile = groupMobile;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }

    public void setShopAct(ThemeBean shopAct) {
        this.shopAct = shopAct;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVipList(List<VipGroupBean> vipList) {
        this.vipList = vipList;
    }

    public void setWriteOffTime(String writeOffTime) {
        this.writeOffTime = writeOffTime;
    }
}
