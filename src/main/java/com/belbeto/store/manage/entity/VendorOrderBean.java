/*
 * Describes one shop order for settlement: order id, order serial number, merchant id, settled
 * merchant delivery fee and pay time. Plain getters and setters, with no conversion or validation.
 */
package com.belbeto.store.manage.entity;

public class VendorOrderBean {
    private String orderId;
    private String orderSn;
    private String merchantId;
    /**
     * Whole-number amount; no unit conversion is done here.
     */
    private int settledMerchantDeliveryFee;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String payTime;

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getSettledMerchantDeliveryFee() {
        return settledMerchantDeliveryFee;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSettledMerchantDeliveryFee(int settledMerchantDeliveryFee) {
        this.settledMerchantDeliveryFee = settledMerchantDeliveryFee;
    }
}
