/*
 * Read-only record of a merchant's extra delivery settings, used as the merchantDeliveryVo of
 * OrderDeliveryFeeBean. The class has getters only, so it never changes its own values.
 * deliveryRange reads 0 and the text fields read null until filled.
 */
package com.belbeto.store.manage.entity;

public class MerchantExtraDeliveryInfo {

    private int deliveryRange;
    private String joinShopId;
    /**
     * The fee is kept as text, not as a number.
     */
    private String settledMerchantDeliveryFee;
    private String shopName;
    private String shopShort;
    private String startTime;
    private String stopTime;


    public int getDeliveryRange() {
        return deliveryRange;
    }

    public String getJoinShopId() {
        return joinShopId;
    }

    public String getSettledMerchantDeliveryFee() {
        return settledMerchantDeliveryFee;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }
}
