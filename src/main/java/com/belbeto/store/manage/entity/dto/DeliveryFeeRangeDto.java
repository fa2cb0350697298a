/*
 * Holds one base delivery fee with its record and shop ids. It is set only by the constructor and
 * has no setters.
 */
package com.belbeto.store.manage.entity.dto;

public class DeliveryFeeRangeDto {
    private int baseFee;
    private String id;
    private String shopId;

    public DeliveryFeeRangeDto(int baseFee, String id, String shopId) {
        this.baseFee = baseFee;
        this.id = id;
        this.shopId = shopId;
    }

    public int getBaseFee() {
        return baseFee;
    }

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }
}
