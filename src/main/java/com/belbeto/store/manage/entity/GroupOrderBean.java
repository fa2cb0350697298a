/*
 * Holds one group order's ids, address text, completion time and numeric figures through plain
 * getters and setters with no derived values. Int fields such as price, commission, distance and
 * product count are returned exactly as stored, with no scaling or formatting, and read 0 until
 * set; string fields read null until set.
 */
package com.belbeto.store.manage.entity;

public class GroupOrderBean {

    private String orderId;
    private String addressName;
    private String mainId;
    /**
     * Stored as a whole number with no unit conversion here.
     */
    private int deliveryDistance;
    private String locationAddress;
    private String orderCompleteTime;
    /**
     * Raw int; this class never divides it by 100, so any display conversion falls to the caller.
     */
    private int actualPrice;
    private int headCommission;
    private int orderType;
    /**
     * Defaults to 0 when absent; nothing checks that it matches any product list.
     */
    private int orderProductNum;

    public int getActualPrice() {
        return actualPrice;
    }

    public String getAddressName() {
        return addressName;
    }

    public int getDeliveryDistance() {
        return deliveryDistance;
    }

    public int getHeadCommission() {
        return headCommission;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getMainId() {
        return mainId;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderProductNum() {
        return orderProductNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setDeliveryDistance(int deliveryDistance) {
        this.deliveryDistance = deliveryDistance;
    }

    public void setHeadCommission(int headCommission) {
        this.headCommission = headCommission;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderProductNum(int orderProductNum) {
        this.orderProductNum = orderProductNum;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
