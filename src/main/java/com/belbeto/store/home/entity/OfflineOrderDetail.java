/*
 * Holds the detail of one offline order as read from JSON by Gson, mostly bound to keys through
 * @SerializedName and returned unchanged. Two getters reshape their data for display: the price
 * getter divides and formats the stored amount and prefixes a yuan sign, and the pay-method getter
 * maps a two-digit code to a Chinese label. Unlike the list entry it carries payment fields such
 * as outOrderId, payMethod and settleStatus, plus a virtual item's name and picture URL.
 */
package com.belbeto.store.home.entity;

import app.toast.NumberUtils;
import com.google.gson.annotations.SerializedName;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class OfflineOrderDetail implements Serializable {
    @SerializedName("actualPrice")
    private String actualPrice;
    @SerializedName("applyRefundTime")
    private String applyRefundTime; //申请退款时间
    @SerializedName("cancelTime")
    private String cancelTime;//取消时间

    @SerializedName("deliveryNo")
    private String deliveryNo;
    @SerializedName("mobile")
    private String mobile;
    private String nickname;
    @SerializedName("orderSn")
    private String orderSn;
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("outOrderId")
    private String outOrderId;
    @SerializedName("payMethod")
    private String payMethod;
    @SerializedName("payTime")
    private String payTime;
    @SerializedName("refundTime")
    private String refundTime;//退款时间
    /**
     * An int with no initializer, so if the key is absent Gson leaves it at 0.
     */
    @SerializedName("settleStatus")
    private int settleStatus;
    @SerializedName("shopShort")
    private String shopShort;
    @SerializedName("username")
    private String username;
    @SerializedName("virtualPicUrl")
    private String virtualPicUrl;
    @SerializedName("virtualSkuName")
    private String virtualSkuName;

    public String getActualPrice() {
        // Same conversion as the list entity's price, parse then divideScale with 100 and scale 2
        // then formatFloor2, with "¥" prepended; "12345" is parsed to 12345.0 first. A null or
        // non-numeric actualPrice throws from Double.parseDouble before any prefix is added.
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100, 2));
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPayMethod() {
        // Null gives the placeholder "--"; codes "01" to "13" and "99" map to fixed labels, and
        // any other string is returned as it arrived, so "14" shows as "14" and an empty string
        // shows as empty rather than "--".
        String res = "--";
        if (payMethod != null) {
            // A String switch compares with equals, so codes must match exactly, leading zero
            // included: "5" is not "05" and falls through to default.
            switch (payMethod) {
                case "01":
                    res = "工银e支付";
                    break;
                case "02":
                    res = "微信支付";
                    break;
                case "03":
                    res = "支付宝";
                    break;
                case "04":
                    res = "预付卡";
                    break;
                case "05":
                    res = "转账";
                    break;
                case "06":
                    res = "二维码主扫支付";
                    break;
                case "07":
                    res = "POS支付";
                    break;
                case "08":
                    res = "e支付有协议小额免密";
                    break;
                case "09":
                    res = "微信线下支付";
                    break;
                case "10":
                    res = "会员卡小额免密";
                    break;
                case "11":
                    res = "支付宝线下支付";
                    break;
                case "12":
                    res = "二维码被扫支付";
                    break;
                case "13":
                    res = "合作方钱包支付";
                    break;
                case "99":
                    res = "其他";
                    break;
                default:
                    res = payMethod;
                    break;
            }
        }
        return res;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public int getSettleStatus() {
        return settleStatus;
    }

    public String getShopShort() {
        return shopShort;
    }

    public String getUsername() {
        return username;
    }

    public String getVirtualPicUrl() {
        return virtualPicUrl;
    }

    public String getVirtualSkuName() {
        return virtualSkuName;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setApplyRefundTime(String applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    /**
     * Stores the raw code; the label is only worked out when getPayMethod is read.
     */
    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVirtualPicUrl(String virtualPicUrl) {
        this.virtualPicUrl = virtualPicUrl;
    }

    public void setVirtualSkuName(String virtualSkuName) {
        this.virtualSkuName = virtualSkuName;
    }
}
