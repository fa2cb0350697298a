/*
 * Holds one product row from a search for goods that can be put into a live room. It carries the
 * item's ids, name, picture, retail price and stock, plus a boolean saying whether the item is
 * already in the room. Each field has a plain getter and setter.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class LiveSearchGoods implements Serializable {
    /**
     * Kept separate from skuId; neither value is derived from the other anywhere in this class.
     */
    private String id;
    private String skuId;
    private String skuName;
    private String picUrl;
    private int retailPrice;
    private int stockNumber;//#商品库存
    private boolean addFlag;//是否已添加到直播间

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRetailPrice() {
        return retailPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public boolean isAddFlag() {
        return addFlag;
    }

    /**
     * The only boolean here, defaulting to false, so a fresh object reads as not yet added.
     */
    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRetailPrice(int retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }
}
