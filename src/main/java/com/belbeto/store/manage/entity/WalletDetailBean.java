/*
 * Describes one wallet entry: amount, order, income type and trade time. Most fields are plain
 * properties. Two getters turn stored values into display text. getAmount hides an amount that is
 * exactly "0". getIncomeTypeStr maps the numeric income type to a fixed label.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

public class WalletDetailBean {

    /**
     * The amount is held as text, unlike the int and long amounts below.
     */
    private String amount;
    private String bizId;
    private int flowType;
    private int incomeAmount;
    private int incomeType;
    private String orderId;
    private String orderSn;
    private int orderType;
    /**
     * Has a getter but no setter in this class.
     */
    private long totalAmount;
    private String tradeTime;
    private int withdrawalCash;
    /**
     * These three fields are public and have no accessors, so callers read and write them
     * directly.
     */
    public String orderTypeName,incomeTypeName,id;

    /**
     * Uses TextUtils.equals, which accepts null, so a null amount is returned as null rather than
     * throwing. Only the exact string "0" becomes empty text. "0.00" or "00" are returned
     * unchanged.
     */
    public String getAmount() {
        if (TextUtils.equals(amount,"0")){
            return "";
        }
        return amount;
    }

    public String getBizId() {
        return bizId;
    }

    public int getFlowType() {
        return flowType;
    }

    public int getIncomeAmount() {
        return incomeAmount;
    }

    public int getIncomeType() {
        return incomeType;
    }

    /**
     * Codes 1 to 4 each map to their own fixed label. Any other value, including the default 0 of
     * an unset field, falls to the default branch and gets the fallback label.
     */
    public String getIncomeTypeStr() {
        String typeLabel;
        switch (incomeType) {
            case 1:
                typeLabel = "近场电商优惠券";
                break;
            case 2:
                typeLabel = "生活圈优惠券";
                break;
            case 3:
                typeLabel = "佣金收益";
                break;
            case 4:
                typeLabel = "钱包提现";
                break;
            default:
                typeLabel = "未知";
                break;

        }
        return typeLabel;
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


    public long getTotalAmount() {
        return totalAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getWithdrawalCash() {
        return withdrawalCash;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setIncomeAmount(int incomeAmount) {
        this.incomeAmount = incomeAmount;
    }


    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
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


    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setWithdrawalCash(int withdrawalCash) {
        this.withdrawalCash = withdrawalCash;
    }
}
