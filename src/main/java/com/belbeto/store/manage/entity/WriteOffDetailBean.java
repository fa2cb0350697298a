/*
 * Holds the details of one written-off order: buyer nickname and phone, order ids, SKU name,
 * picture and quantity, activity and order codes, and two prices. It is Serializable. Gson's
 * SerializedName gives each annotated field a JSON key equal to its own name. The price getters
 * turn the stored doubles into ¥-prefixed display strings. They use the shared NumberUtils and
 * NumberFormatter2 helpers.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WriteOffDetailBean implements Serializable {
    @SerializedName("activityType")
    private int activityType;
    @SerializedName("discountPrice")
    private double discountPrice;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("orderGenre")
    private int orderGenre;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderSn")
    private String orderSn;
    @SerializedName("picUrl")
    private String picUrl;//商品图片
    @SerializedName("salesPrice")
    private double salesPrice;
    /**
     * Has no SerializedName annotation, so Gson matches it by its field name, which is the same
     * key the annotated fields use.
     */
    private int playModel;
    @SerializedName("skuName")
    private String skuName;
    @SerializedName("skuNumber")
    private int skuNumber;

    public int getActivityType() {
        return activityType;
    }

    /**
     * A zero or negative price returns "¥0" without calling the helpers. Otherwise the price,
     * 100.0 and 2 go to NumberUtils.divideScale, and that result goes to
     * NumberFormatter2.formatFloor2 behind a ¥ sign. For example, 1999 is divided by 100.0 at
     * scale 2 before formatting.
     */
    public String getDiscountPrice() {
        return discountPrice<=0?"¥0":("¥"+ NumberFormatter2.formatFloor2(NumberUtils.divideScale(discountPrice,100.0,2)));
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOrderGenre() {
        return orderGenre;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPlayModel() {
        return playModel;
    }

    /**
     * Returns the raw stored value, for callers that need the number rather than display text.
     */
    public double getSalesPrice() {
        return salesPrice;
    }

    /**
     * Same formatting as getDiscountPrice, but a zero or negative price gives empty text instead
     * of "¥0". So a price of 0 shows as "" here and a discount of 0 shows as "¥0".
     */
    public String getSalesPriceStr(){
        return salesPrice<=0?"":("¥"+ NumberFormatter2.formatFloor2(NumberUtils.divideScale(salesPrice,100.0,2)));
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderGenre(int orderGenre) {
        this.orderGenre = orderGenre;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNumber(int skuNumber) {
        this.skuNumber = skuNumber;
    }
}
