/*
 * Holds offline order figures: a count and two status codes are returned as stored, while two
 * money sums stored as ints become two-decimal strings when read.
 */
package com.belbeto.store.manage.entity;

import app.util.NumberFormatter2;
import app.toast.NumberUtils;

public class OrderOfflineBean {


    private int actualCount;
    private int actualSum;
    private int receiptCodeStatus;
    private int shopStatus;
    private int waitSettleSum;

    public int getActualCount() {
        return actualCount;
    }

    public String getActualSum() {
        // Zero or negative sums give "0.00". Otherwise the sum is divided by 100 at scale 2 and
        // formatted with NumberFormatter2.formatFloor2, not the formatTwoDecimal used for order
        // rows, so a change to either formatter affects only its own bean.
        if (actualSum <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(actualSum, 100D, 2));
    }

    public int getReceiptCodeStatus() {
        return receiptCodeStatus;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public String getWaitSettleSum() {
        // Same guard, scaling and formatter as getActualSum.
        if (waitSettleSum <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(waitSettleSum, 100D, 2));
    }

    public void setActualCount(int actualCount) {
        this.actualCount = actualCount;
    }

    public void setActualSum(int actualSum) {
        this.actualSum = actualSum;
    }

    public void setReceiptCodeStatus(int receiptCodeStatus) {
        this.receiptCodeStatus = receiptCodeStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setWaitSettleSum(int waitSettleSum) {
        this.waitSettleSum = waitSettleSum;
    }
}
