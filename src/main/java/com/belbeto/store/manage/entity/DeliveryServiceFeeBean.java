/*
 * Holds delivery service fee settings as int amounts and counts. Two format methods turn the
 * stored amounts into display strings, dividing by 100 only at display time.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class DeliveryServiceFeeBean {

    private String id;
    private int limitNum;
    private int remainingTimes;
    private int serviceFeeLimit;
    private int settledMerchantDeliveryFee;



    public String getId() {
        return id;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getRemainingTimes() {
        return remainingTimes;
    }

    public int getServiceFeeLimit() {
        return serviceFeeLimit;
    }

    /**
     * Zero or negative values short-circuit to "0". Otherwise the value is divided by 100.00
     * through NumberUtils.divideScale, with 2 as its last argument, and the result goes to
     * NumberFormatter2.formatFloor2. For example, 1250 gives a quotient of 12.5.
     */
    public String getServiceFeeLimitFormat() {
        return serviceFeeLimit <= 0 ? "0" : NumberFormatter2.formatFloor2(NumberUtils.divideScale(serviceFeeLimit, 100.00D, 2));
    }

    public int getSettledMerchantDeliveryFee() {
        return settledMerchantDeliveryFee;
    }

    /**
     * Follows the same path for settledMerchantDeliveryFee: 0 or -5 gives "0", and 99 gives a
     * quotient of 0.99.
     */
    public String getSettledMerchantDeliveryFeeFormat() {
        return settledMerchantDeliveryFee <= 0 ? "0" : NumberFormatter2.formatFloor2(NumberUtils.divideScale(settledMerchantDeliveryFee, 100.00D, 2));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setRemainingTimes(int remainingTimes) {
        this.remainingTimes = remainingTimes;
    }

    public void setServiceFeeLimit(int serviceFeeLimit) {
        this.serviceFeeLimit = serviceFeeLimit;
    }

    public void setSettledMerchantDeliveryFee(int settledMerchantDeliveryFee) {
        this.settledMerchantDeliveryFee = settledMerchantDeliveryFee;
    }
}
