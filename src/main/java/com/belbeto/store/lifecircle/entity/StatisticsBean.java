/*
 * Wraps order statistics that arrive as strings: four counts returned unchanged and four amounts
 * that are parsed and scaled on each read. Each amount getter turns an exact "0" into "0". Any
 * other value is parsed with Double.parseDouble, passed with 100.0 and a scale of 2 to
 * NumberUtils.divideScale, and formatted by NumberFormatter2.formatFloor2. The settled and
 * waiting-settled amounts also treat null or empty as "0"; the order and over-order amounts do
 * not.
 */
package com.belbeto.store.lifecircle.entity;

import android.text.TextUtils;

import app.util.NumberFormatter2;
import app.toast.NumberUtils;

public class StatisticsBean {
    private String orderAmountSum;
    private String orderSum;
    private String overOrderAmountSum;
    private String overOrderSum;
    private String settledOrderAmountSum;
    private String settledOrderSum;
    private String waitSettledOrderAmountSum;
    private String waitSettledOrderSum;

    /**
     * Only the exact text "0" is caught here, so null makes Double.parseDouble throw
     * NullPointerException and empty or non-numeric text makes it throw NumberFormatException;
     * inputs such as "0.0" or "00" skip the shortcut and go through formatting.
     */
    public String getOrderAmountSum() {
        if (TextUtils.equals("0", orderAmountSum)) {
            return "0";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(orderAmountSum), 100.0, 2));
    }

    public String getOrderSum() {
        return orderSum;
    }

    public String getOverOrderAmountSum() {
        if (TextUtils.equals("0", overOrderAmountSum)) {
            return "0";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(overOrderAmountSum), 100.0, 2));
    }

    public String getOverOrderSum() {
        return overOrderSum;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so this getter, like
     * getWaitSettledOrderAmountSum, returns "0" for a missing value instead of parsing it.
     */
    public String getSettledOrderAmountSum() {
        if (TextUtils.isEmpty(settledOrderAmountSum) || TextUtils.equals("0", settledOrderAmountSum)) {
            return "0";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(settledOrderAmountSum), 100.0, 2));
    }

    public String getSettledOrderSum() {
        return settledOrderSum;
    }

    public String getWaitSettledOrderAmountSum() {
        if (TextUtils.isEmpty(waitSettledOrderAmountSum) || TextUtils.equals("0", waitSettledOrderAmountSum)) {
            return "0";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(waitSettledOrderAmountSum), 100.0, 2));
    }

    public String getWaitSettledOrderSum() {
        return waitSettledOrderSum;
    }

    public void setOrderAmountSum(String orderAmountSum) {
        this.orderAmountSum = orderAmountSum;
    }

    public void setOrderSum(String orderSum) {
        this.orderSum = orderSum;
    }

    public void setOverOrderAmountSum(String overOrderAmountSum) {
        this.overOrderAmountSum = overOrderAmountSum;
    }

    public void setOverOrderSum(String overOrderSum) {
        this.overOrderSum = overOrderSum;
    }

    public void setSettledOrderAmountSum(String settledOrderAmountSum) {
        this.settledOrderAmountSum = settledOrderAmountSum;
    }

    public void setSettledOrderSum(String settledOrderSum) {
        this.settledOrderSum = settledOrderSum;
    }

    public void setWaitSettledOrderAmountSum(String waitSettledOrderAmountSum) {
        this.waitSettledOrderAmountSum = waitSettledOrderAmountSum;
    }

    public void setWaitSettledOrderSum(String waitSettledOrderSum) {
        this.waitSettledOrderSum = waitSettledOrderSum;
    }
}
