/*
 * Holds one income record, with amount and times as text and income and order types as integer
 * codes, behind plain getters and setters. It is Serializable but does not implement
 * MultiItemEntity, so unlike the list beans beside it, it reports no view type and cannot be a row
 * of a multi-type adapter as is.
 */
package com.belbeto.store.wallet.entity;

import java.io.Serializable;

public class IncomeDetailBean implements Serializable {
    private String amount;
    private int incomeType;
    private String inviteTime;
    private String orderId;
    private String orderSn;
    private int orderType;
    private String subOrderSn;
    private String tradeTime;

    /**
     * These two display names are public fields with no accessors, and nothing here derives them
     * from incomeType or orderType; they stay null unless assigned.
     */
    public String incomeTypeName;
    public String orderTypeName;

    public String getAmount() {
        return amount;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSubOrderSn(String subOrderSn) {
        this.subOrderSn = subOrderSn;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
