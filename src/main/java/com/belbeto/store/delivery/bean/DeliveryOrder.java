/*
 * Describes one delivery entry joining order data (order id, delivery number, fee, expected time,
 * two status codes, a shop short text) with the delivering person's profile (avatar, id, mobile,
 * sex, username, log-off flag). Each field is exposed through a plain getter and setter, with
 * nothing computed between them, so whatever fills the object decides every value.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryOrder {

    private String avatar;

    /**
     * The fee is an int here, while DeliveryOrderDetail holds its fee as a string, so moving a
     * value between the two needs an explicit conversion.
     */
    private int deliveryFee;

    private String deliveryId;

    private String deliveryNo;

    /**
     * deliveryStatus and resultDeliveryStatus are separate ints, and setting one never changes the
     * other. No allowed set of codes is enforced, so any int is accepted.
     */
    private int deliveryStatus;

    /**
     * The expected time is held as unparsed text, so no format or ordering is checked here.
     */
    private String expectDeliveryTime;

    /**
     * The log-off flag is an int, not a boolean, so any value is accepted, and a record that never
     * received one reads as 0.
     */
    private int logOffFlag;

    private String mobile;

    /**
     * orderId, deliveryNo and deliveryId are three independent string identifiers, and nothing
     * here keeps them consistent with each other.
     */
    private String orderId;

    private int resultDeliveryStatus;

    private int sex;

    private String shopShort;

    private String username;

    public String getAvatar() {
        return avatar;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public int getLogOffFlag() {
        return logOffFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getResultDeliveryStatus() {
        return resultDeliveryStatus;
    }

    public int getSex() {
        return sex;
    }

    public String getShopShort() {
        return shopShort;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setExpectDeliveryTime(String expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    public void setLogOffFlag(int logOffFlag) {
        this.logOffFlag = logOffFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResultDeliveryStatus(int resultDeliveryStatus) {
        this.resultDeliveryStatus = resultDeliveryStatus;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
