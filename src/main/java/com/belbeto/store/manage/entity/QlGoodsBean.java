/*
 * Holds one goods item for display: channel, colour, picture url, retail price as text, and sku id
 * and name, with a getter for each. The class offers no setter for color, so only reflective code
 * or code inside this class can give it a value.
 */
package com.belbeto.store.manage.entity;

public class QlGoodsBean {

    private String channelName;
    private String color;
    private String picUrl;
    private String retailPrice;
    private String skuId;
    private String skuName;


    public String getChannelName() {
        return channelName;
    }

    public String getColor() {
        return color;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
