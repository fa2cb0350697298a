package com.belbeto.store.manage.entity.dto;

/**
 * Carries the settings for adding a SKU to a feature: price, per-user limit, daily VIP discount
 * quantity, SKU id and feature id. The SKU id is a string but the feature id is an int. Each value
 * is stored as given, with no range checks.
 */
public class AddRedirectGoodsDto {
    /**
     * Per its note the price is in fen, so 1999 means 19.99 yuan.
     */
    private int hotPrice;//	热销价，单位分
    private int shopLimit;//	每个用户下单数量
    private String shopSkuId;//	商户商品sku id
    private int specialBannerId;//	专题id
    private int vipLimit;//	vip折扣商品用户每日折扣份数

    public int getHotPrice() {
        return hotPrice;
    }

    public int getShopLimit() {
        return shopLimit;
    }

    public String getShopSkuId() {
        return shopSkuId;
    }

    public int getSpecialBannerId() {
        return specialBannerId;
    }

    public int getVipLimit() {
        return vipLimit;
    }

    public void setHotPrice(int hotPrice) {
        this.hotPrice = hotPrice;
    }

    public void setShopLimit(int shopLimit) {
        this.shopLimit = shopLimit;
    }

    public void setShopSkuId(String shopSkuId) {
        this.shopSkuId = shopSkuId;
    }

    public void setSpecialBannerId(int specialBannerId) {
        this.specialBannerId = specialBannerId;
    }

    public void setVipLimit(int vipLimit) {
        this.vipLimit = vipLimit;
    }
}
