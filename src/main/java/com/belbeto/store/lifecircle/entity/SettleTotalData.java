/*
 * Holds settlement totals as raw numbers and turns them into display strings only when a getter is
 * called, passing each amount with 100.0 and a scale of 2 to NumberUtils.divideScale. The outer
 * object carries an estimated amount and count plus two SettleDTO groups, settle and waitSettle,
 * each with its own order count and three amounts. Amount setters take numbers and the matching
 * getters return strings, so a getter's result cannot be handed back to its setter without
 * parsing.
 */
package com.belbeto.store.lifecircle.entity;

import app.toast.NumberUtils;

public class SettleTotalData {

    private double estimateOrderAmount;
    private String estimateOrderSum;
    private SettleDTO settle;
    private SettleDTO waitSettle;

    /**
     * Unlike the SettleDTO amounts, the scaled value becomes text by string concatenation rather
     * than NumberUtils.formatTwoDecimal, so its shape follows whatever divideScale returns.
     */
    public String getEstimateOrderAmount() {
        return "" + NumberUtils.divideScale(estimateOrderAmount, 100.0, 2);
    }

    public String getEstimateOrderSum() {
        return estimateOrderSum;
    }

    public SettleDTO getSettle() {
        return settle;
    }

    public SettleDTO getWaitSettle() {
        return waitSettle;
    }

    public void setEstimateOrderAmount(double estimateOrderAmount) {
        this.estimateOrderAmount = estimateOrderAmount;
    }

    public void setEstimateOrderSum(String estimateOrderSum) {
        this.estimateOrderSum = estimateOrderSum;
    }

    public void setSettle(SettleDTO settle) {
        this.settle = settle;
    }

    public void setWaitSettle(SettleDTO waitSettle) {
        this.waitSettle = waitSettle;
    }

    /**
     * Used for both settle and waitSettle; orderSum is returned as stored, while each amount
     * getter runs divideScale and then formatTwoDecimal.
     */
    public static class SettleDTO {

        private int orderSum;
        private double serviceCharge;
        private double settleAmount;
        private double totalPrice;

        public int getOrderSum() {
            return orderSum;
        }

        public String getServiceCharge() {
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(serviceCharge, 100.0, 2));
        }

        public String getSettleAmount() {
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(settleAmount, 100.0, 2));
        }

        public String getTotalPrice() {
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(totalPrice, 100.0, 2));
        }

        public void setOrderSum(int orderSum) {
            this.orderSum = orderSum;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setSettleAmount(double settleAmount) {
            this.settleAmount = settleAmount;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
