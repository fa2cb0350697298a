/*
 * Groups three int amounts (actual, refund and transaction) and exposes each only as a two-decimal
 * string. Every getter uses the same guard-then-divide-by-100 path, so the three figures format
 * alike.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class PayOrderSummary {
    private int actualAmount;
    private int refundAmount;
    private int transAmount;

    /**
     * Returns "0.00" for zero or negative input. The two getters below repeat this logic, so a
     * change here should be mirrored in both.
     */
    public String getActualAmount() {
        if (actualAmount <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(actualAmount, 100d, 2));
    }

    public String getRefundAmount() {
        if (refundAmount <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(refundAmount, 100d, 2));
    }

    public String getTransAmount() {
        if (transAmount <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(transAmount, 100d, 2));
    }

    public void setActualAmount(int actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }
}
