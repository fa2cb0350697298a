/*
 * Read-only record of one product's live sales: SKU name, id and picture, overall and live sales
 * counts, and live price as a long. No setters exist, so deserialization fills the fields.
 */
package com.belbeto.store.live.bean;

public class LiveDealProductBean {
    private String skuName;
    private String skuId;
    private String picUrl;
    private long salesVolume;
    private long liveSalesNumber;
    private long livePrice;

    public long getLivePrice() {
        return livePrice;
    }

    public long getLiveSalesNumber() {
        return liveSalesNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getSalesVolume() {
        return salesVolume;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }
}
