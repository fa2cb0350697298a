package com.belbeto.store.manage.entity.dto;

/**
 * Holds one price band for delivery fees: min and max price, base fee, record id and shop id. The
 * setters store values as given, so the caller keeps the order of minPrice and maxPrice.
 */
public class DeliveryFeeRangeNewDto {
    private int baseFee;
    private String id;
    private int maxPrice;
    private int minPrice;
    private String shopId;

    public int getBaseFee() {
        return baseFee;
    }

    public String getId() {
        return id;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setBaseFee(int baseFee) {
        this.baseFee = baseFee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
