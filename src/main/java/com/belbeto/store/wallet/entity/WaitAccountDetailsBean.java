/*
 * Holds the detail of one pending earning: order numbers, title, trade time, a coupon amount and a
 * freeze reason, behind plain getters and setters. It is Serializable but not a list row, as it
 * reports no view type.
 */
package com.belbeto.store.wallet.entity;

import java.io.Serializable;

public class WaitAccountDetailsBean implements Serializable {
    /**
     * Unlike the int in WaitAccountBean, couponAmount is a boxed Integer and can be null; unboxing
     * a null from getCouponAmount() into an int throws NullPointerException.
     */
    private Integer couponAmount;
    private String frozenReason;
    private String orderSn;
    private String subOrderSn;
    private String title;
    private String tradeTime;

    public Integer getCouponAmount() {
        return couponAmount;
    }

    public String getFrozenReason() {
        return frozenReason;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setCouponAmount(Integer couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setFrozenReason(String frozenReason) {
        this.frozenReason = frozenReason;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setSubOrderSn(String subOrderSn) {
        this.subOrderSn = subOrderSn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
