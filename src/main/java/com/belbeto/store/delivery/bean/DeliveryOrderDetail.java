/*
 * Holds the fee, serial number and status of one order, each stored exactly as it was set.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryOrderDetail {


    /**
     * The fee is a string here, unlike the int fee in DeliveryOrder, so arithmetic needs parsing
     * first.
     */
    private String deliveryFee;

    private String orderSn;

    private int orderStatus;

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
