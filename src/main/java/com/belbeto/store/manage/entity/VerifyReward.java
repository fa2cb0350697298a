/*
 * Tracks three progress counters against three targets: deliveries, orders and SKUs. Each is
 * stored as a pair of a target and a current count, both plain ints set through setters, and each
 * isDone method compares the pair without changing it.
 */
package com.belbeto.store.manage.entity;

public class VerifyReward {
    private int deliveryNumber;
    private int nowDeliveryNumber;
    private int nowOrderNumber;
    private int nowSkuNumber;
    private int orderNumber;
    private int skuNumber;

    public int getDeliveryNumber() {
        return deliveryNumber;
    }

    public int getNowDeliveryNumber() {
        return nowDeliveryNumber;
    }

    public int getNowOrderNumber() {
        return nowOrderNumber;
    }

    public int getNowSkuNumber() {
        return nowSkuNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    /**
     * True once the current count reaches or passes the target. For example, a target of 5 with a
     * current count of 5 or 6 gives true, and 4 gives false. A target left at its default of 0
     * reads as done for any non-negative count.
     */
    public boolean isDoneDeliveryNumber() {
        return nowDeliveryNumber >= deliveryNumber;
    }

    /**
     * Uses the same greater-or-equal rule as the delivery check, so going over the order target
     * still counts as done.
     */
    public boolean isDoneOrderNumber() {
        return nowOrderNumber >= orderNumber;
    }

    /**
     * Same rule again for SKUs, applied to nowSkuNumber and skuNumber.
     */
    public boolean isDoneSkuNumber() {
        return nowSkuNumber >= skuNumber;
    }

    public void setDeliveryNumber(int deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public void setNowDeliveryNumber(int nowDeliveryNumber) {
        this.nowDeliveryNumber = nowDeliveryNumber;
    }

    public void setNowOrderNumber(int nowOrderNumber) {
        this.nowOrderNumber = nowOrderNumber;
    }

    public void setNowSkuNumber(int nowSkuNumber) {
        this.nowSkuNumber = nowSkuNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSkuNumber(int skuNumber) {
        this.skuNumber = skuNumber;
    }
}
