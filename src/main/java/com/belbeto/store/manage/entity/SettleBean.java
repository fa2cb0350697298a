/*
 * Holds one settlement summary whose money figures are integers scaled by 100. Each getter turns
 * its figure into display text on read by dividing by 100.0 at scale 2 and formatting with
 * formatFloor2, while the order count and settle time pass through unchanged.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class SettleBean {

    private int costPrice;
    private int orderCount;
    private int orderPrice;
    private int otherIncome;
    private int price;
    private String settleTime;


    /**
     * Zero or negative returns "0.00" with no sign. A positive cost gets a leading "-", so 250
     * becomes "-" followed by formatFloor2 of divideScale(250, 100.0, 2).
     */
    public String getCostPrice() {
        if (costPrice <= 0) return "0.00";
        return "-" +NumberFormatter2.formatFloor2(NumberUtils.divideScale(costPrice,100.0,2));
    }

    public int getOrderCount() {
        return orderCount;
    }

    /**
     * This uses the same zero guard as the cost getter but adds no minus sign, so a negative
     * stored price also reads as "0.00".
     */
    public String getOrderPrice() {
        if (orderPrice <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(orderPrice,100.0,2));
    }

    public String getOtherIncome() {
        if (otherIncome <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(otherIncome,100.0,2));
    }

    public String getPrice() {
        if (price <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(price,100.0,2));
    }

    public String getSettleTime() {
        return settleTime;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOtherIncome(int otherIncome) {
        this.otherIncome = otherIncome;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }
}
