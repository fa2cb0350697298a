/*
 * Pairs a fee total held as text with an int delivery count for a list of orders.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryOrderListStatisticsBean {
    /**
     * The sum is a string and the count an int, and nothing checks that the two describe the same
     * rows.
     */
    private String deliveryFeeSum;
    private int deliveryNum;

    public String getDeliveryFeeSum() {
        return deliveryFeeSum;
    }

    public int getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryFeeSum(String deliveryFeeSum) {
        this.deliveryFeeSum = deliveryFeeSum;
    }

    public void setDeliveryNum(int deliveryNum) {
        this.deliveryNum = deliveryNum;
    }
}
