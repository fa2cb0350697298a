/*
 * Holds one settlement summary split into cost and income items, each stored as an int and exposed
 * as a two-decimal string. Every money getter follows the same steps: a value of zero or below
 * returns the literal "0.00"; otherwise NumberUtils.divideScale divides it by 100 at scale 2 and
 * NumberFormatter2.formatFloor2 formats the result. The setters take raw ints, so a getter never
 * hands back what was set. orderCount and settleTime are plain strings passed through untouched.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class FinanceSettleBean {

    /**
     * Defaults to 0 until set, which its getter turns into "0.00"; an unset field and an explicit
     * zero therefore look the same to callers.
     */
    private int costBankServiceFee;
    private int costDeliveryExpenses;
    private int costDeliveryServiceFee;
    private int costMerchantCommission;
    private int costPlatformServiceFee;
    private int costPrice;
    private int incomeDeliveryFee;
    private int incomeDeliveryServiceFee;
    /**
     * Held as text, unlike the money fields, so its getter applies no zero check and returns null
     * when never set.
     */
    private String orderCount;
    private int orderPrice;
    private int otherIncome;
    private int price;
    private String settleTime;

    /**
     * Worked case: 1234 is divided by 100 to 12.34 before formatting, while a negative such as -50
     * is clamped to "0.00" rather than shown as a signed amount.
     */
    public String getCostBankServiceFee() {
        if (costBankServiceFee <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(costBankServiceFee, 100.0, 2));
    }

    public String getCostDeliveryExpenses() {
        if (costDeliveryExpenses <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(costDeliveryExpenses, 100.0, 2));
    }

    public String getCostDeliveryServiceFee() {
        if (costDeliveryServiceFee <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(costDeliveryServiceFee, 100.0, 2));
    }

    public String getCostMerchantCommission() {
        if (costMerchantCommission <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(costMerchantCommission, 100.0, 2));
    }

    public String getCostPlatformServiceFee() {
        if (costPlatformServiceFee <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(costPlatformServiceFee, 100.0, 2));
    }

    public String getCostPrice() {
        if (costPrice <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(costPrice, 100.0, 2));
    }

    public String getIncomeDeliveryFee() {
        if (incomeDeliveryFee <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(incomeDeliveryFee, 100.0, 2));
    }

    public String getIncomeDeliveryServiceFee() {
        if (incomeDeliveryServiceFee <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(incomeDeliveryServiceFee, 100.0, 2));
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderPrice() {
        if (orderPrice <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(orderPrice, 100.0, 2));
    }

    /**
     * Follows the same clamp as the cost getters, so a negative other income also reads as "0.00"
     * and its sign does not reach the string.
     */
    public String getOtherIncome() {
        if (otherIncome <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(otherIncome, 100.0, 2));
    }

    public String getPrice() {
        if (price <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(price, 100.0, 2));
    }

    public String getSettleTime() {
        return settleTime;
    }

    public void setCostBankServiceFee(int costBankServiceFee) {
        this.costBankServiceFee = costBankServiceFee;
    }

    public void setCostDeliveryExpenses(int costDeliveryExpenses) {
        this.costDeliveryExpenses = costDeliveryExpenses;
    }

    public void setCostDeliveryServiceFee(int costDeliveryServiceFee) {
        this.costDeliveryServiceFee = costDeliveryServiceFee;
    }

    public void setCostMerchantCommission(int costMerchantCommission) {
        this.costMerchantCommission = costMerchantCommission;
    }

    public void setCostPlatformServiceFee(int costPlatformServiceFee) {
        this.costPlatformServiceFee = costPlatformServiceFee;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setIncomeDeliveryFee(int incomeDeliveryFee) {
        this.incomeDeliveryFee = incomeDeliveryFee;
    }

    public void setIncomeDeliveryServiceFee(int incomeDeliveryServiceFee) {
        this.incomeDeliveryServiceFee = incomeDeliveryServiceFee;
    }

    public void setOrderCount(String orderCount) {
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
