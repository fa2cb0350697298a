/*
 * Holds the detail of one paid order: refund request and refund times, payer name and phone,
 * payment method and identifiers. Only the amount is transformed. It is stored as an int and
 * exposed as a two-decimal string, so the raw number cannot be read back through the getter. Every
 * other value, including the int order status, is returned exactly as set.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class PayOrderDetailBean {
    /**
     * This is an int, unlike the double in PayOrderBean. setActualPrice also takes an int, so the
     * getter and setter of this property have different types.
     */
    private int actualPrice;
    private String applyRefundTime;
    private String flowId;
    private String id;
    private String orderSn;
    private int orderStatus;
    private String payMethod;
    private String payTime;
    private String refundReason;
    private String refundTime;
    private String vipName;
    private String vipPhone;

    /**
     * Any value of 0 or below, such as an unset field, returns "0.00". A positive value such as
     * 250 goes to NumberUtils.divideScale with divisor 100d and scale 2, and
     * NumberFormatter2.formatFloor2 then turns the result into text.
     */
    public String getActualPrice() {
        if (actualPrice <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(actualPrice, 100d, 2));
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipPhone() {
        return vipPhone;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setApplyRefundTime(String applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipPhone(String vipPhone) {
        this.vipPhone = vipPhone;
    }
}
