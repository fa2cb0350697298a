/*
 * Pairs a record id and a shop id with one int fee value, all set through plain setters.
 */
package com.belbeto.store.manage.entity.dto;

public class SetServiceDto {
    private String id;
    /**
     * Stored as an int, so the fee has no fractional part. The unit is not defined here, and
     * negative values are accepted.
     */
    private int settledMerchantDeliveryFee;
    private String shopId;

    public String getId() {
        return this.id;
    }

    public int getSettledMerchantDeliveryFee() {
        return this.settledMerchantDeliveryFee;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSettledMerchantDeliveryFee(int settledMerchantDeliveryFee) {
        this.settledMerchantDeliveryFee = settledMerchantDeliveryFee;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
