/*
 * Holds one product SKU as listed in a live broadcast room: its names, picture, retail and live
 * prices, stock, sort position, top flag, per-person purchase limit and status, plus the
 * broadcast, broadcast-product and shop it belongs to. Most fields are plain getter and setter
 * pairs. The exception is the introduce flag, which is stored as an Integer code but read and
 * written as a Boolean, so the two accessors translate between the code and true/false.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class LiveGoods implements Serializable {

    private String productSpecId;
    private String skuId;
    private String skuName;
    private String picUrl;
    private int retailPrice;
    private int livePrice;
    private int sort;
    private int topFlag;
    private String liveBroadcastId;
    private String liveBroadcastProductId;
    private String shopId;
    private int stockNumber;// 库存
    /**
     * Nullable so that an absent value can be told apart from 0; only the accessors below convert
     * it to and from a Boolean.
     */
    private Integer introduceFlag;// 0:是 1:否
    private int personalLimit;//单人限购数量
    private int skuStatus;//商品状态

    public String getLiveBroadcastId() {
        return liveBroadcastId;
    }

    public String getLiveBroadcastProductId() {
        return liveBroadcastProductId;
    }

    public int getLivePrice() {
        return livePrice;
    }

    public int getPersonalLimit() {
        return personalLimit;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductSpecId() {
        return productSpecId;
    }

    public int getRetailPrice() {
        return retailPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuStatus() {
        return skuStatus;
    }

    public int getSort() {
        return sort;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public int getTopFlag() {
        return topFlag;
    }

    /**
     * Returns true only when the stored code is exactly 0. A null code, 1, or any other number
     * gives false; for example, a stored value of 1 reads back as false.
     */
    public Boolean isIntroduceFlag() {
        return introduceFlag != null && introduceFlag == 0;
    }

    /**
     * Maps true to 0 and false to 1, which is the inverse of isIntroduceFlag. The argument is
     * unboxed, so it must not be null or a NullPointerException is thrown.
     */
    public void setIntroduceFlag(Boolean introduceFlag) {
        this.introduceFlag = introduceFlag ? 0 : 1;
    }

    public void setLiveBroadcastId(String liveBroadcastId) {
        this.liveBroadcastId = liveBroadcastId;
    }

    public void setLiveBroadcastProductId(String liveBroadcastProductId) {
        this.liveBroadcastProductId = liveBroadcastProductId;
    }

    public void setLivePrice(int livePrice) {
        this.livePrice = livePrice;
    }

    public void setPersonalLimit(int personalLimit) {
        this.personalLimit = personalLimit;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductSpecId(String productSpecId) {
        this.productSpecId = productSpecId;
    }

    public void setRetailPrice(int retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuStatus(int skuStatus) {
        this.skuStatus = skuStatus;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }
}
