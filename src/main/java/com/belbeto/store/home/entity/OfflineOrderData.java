/*
 * Holds one offline order as read from JSON by Gson, with each field bound to its key through
 * @SerializedName and exposed by plain getters and setters. Three members add logic: the price
 * getter turns the stored price string into a formatted amount, the order-source getter turns a
 * numeric code into a display label, and getItemType hands back the order status so a multi-type
 * list adapter can pick a row layout per status. Times and ids stay as strings and are returned
 * unchanged.
 */
package com.belbeto.store.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.NumberUtils;
import com.google.gson.annotations.SerializedName;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class OfflineOrderData implements MultiItemEntity, Serializable {

    @SerializedName("actualPrice")
    private String actualPrice;
    @SerializedName("applyRefundTime")
    private String applyRefundTime;
    @SerializedName("cancelTime")
    private String cancelTime;


    @SerializedName("createTime")
    private String createTime;
    private String nickname;
    @SerializedName("createUid")
    private long createUid;
    @SerializedName("deliveryNo")
    private String deliveryNo;
    @SerializedName("id")
    private String id;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("month")
    private String month;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderSn")
    private String orderSn;
    /**
     * Numeric source code; getOrderSourceStr turns only 0, 1 and 2 into labels.
     */
    @SerializedName("orderSource")
    private int orderSource;
    /**
     * Also returned by getItemType, so every status value the server sends becomes a list item
     * type.
     */
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("payStatus")
    private int payStatus;
    @SerializedName("payTime")
    private String payTime;
    @SerializedName("postscript")
    private String postscript;
    @SerializedName("refundReason")
    private String refundReason;
    @SerializedName("refundTime")
    private String refundTime;
    @SerializedName("refundType")
    private int refundType;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("shopShort")
    private String shopShort;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("updateUid")
    private long updateUid;
    @SerializedName("username")
    private String username;
    @SerializedName("vipId")
    private String vipId;
    @SerializedName("year")
    private String year;

    /**
     * Parses the raw string, passes it with divisor 100 and scale 2 to NumberUtils.divideScale and
     * formats the result with formatFloor2; for "12345" the parsed value is 12345.0 before
     * division. A null price makes Double.parseDouble throw NullPointerException and a non-numeric
     * one throws NumberFormatException, so read this only once the field is filled. The setter
     * stores the raw string untouched, so it must be given the undivided amount, not a formatted
     * one.
     */
    public String getActualPrice() {
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100, 2));
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }



    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMonth() {
        return month;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderSource() {
        return orderSource;
    }

    /**
     * Starts from an empty string and overwrites it only for codes 0, 1 and 2, so any other code,
     * including one the server adds later, yields "" rather than null.
     */
    public String getOrderSourceStr() {
        String res = "";
        switch (getOrderSource()) {
            case 0:
                res = "PC";
                break;
            case 1:
                res = "小程序";
                break;
            case 2:
                res = "APP";
                break;
        }
        return res;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPostscript() {
        return postscript;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public int getRefundType() {
        return refundType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopShort() {
        return shopShort;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUid() {
        return updateUid;
    }

    public String getUsername() {
        return username;
    }

    public String getVipId() {
        return vipId;
    }

    public String getYear() {
        return year;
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





    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(long createUid) {
        this.createUid = createUid;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(long updateUid) {
        this.updateUid = updateUid;
    }

    /**
     * Overload for int arguments; the value widens to long, so it stores the same as the long
     * setter. With both present, a call with an int argument binds here and a long argument binds
     * to the other.
     */
    public void setUpdateUid(int updateUid) {
        this.updateUid = updateUid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * MultiItemEntity contract: the item type equals orderStatus, so the view type of each row is
     * its order status and a new status value from the server is a new view type.
     */
    @Override
    public int getItemType() {
        return getOrderStatus();
    }
}
