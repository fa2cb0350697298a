/*
 * Holds per-category order counts, one getter per counter, with setters for only some of them.
 * getOngoingAll is the only derived value: it adds four of the counters together. Every counter
 * starts at zero until it is set or filled in.
 */
package com.belbeto.store.home.entity;

public class OrderStatusNum {
    /**
     * all is a stored count in its own right; nothing in this class computes it from the other
     * counters.
     */
    private int all;
    private int cancelOrderNumber;
    /**
     * A separate counter from cancelOrderNumber; unlike that one it has no setter here.
     */
    private int cancelTheOrderNumber;
    private int completeOrderNumber;
    private int expiredNumber;
    private int finishOrderNumber;
    private int forTheShippingNumber;
    private int inOrderNumber;
    private int inTheDistributionNumber;
    private int pickingNumber;
    private int pinOrderNumber;
    private int sendSingleNumber;
    private int stayToTheNumber;
    private int toVerificationNumber;
    private int varietyOrderNumber;
    private int verifiedNumber;

    public int getAll() {
        return this.all;
    }

    public int getCancelOrderNumber() {
        return this.cancelOrderNumber;
    }

    public int getCancelTheOrderNumber() {
        return this.cancelTheOrderNumber;
    }

    public int getCompleteOrderNumber() {
        return this.completeOrderNumber;
    }

    public int getExpiredNumber() {
        return this.expiredNumber;
    }

    public int getFinishOrderNumber() {
        return this.finishOrderNumber;
    }

    public int getForTheShippingNumber() {
        return this.forTheShippingNumber;
    }

    public int getInOrderNumber() {
        return this.inOrderNumber;
    }

    public int getInTheDistributionNumber() {
        return this.inTheDistributionNumber;
    }

    /**
     * Adds stayToTheNumber, sendSingleNumber, forTheShippingNumber and inTheDistributionNumber, so
     * counts of 2, 1, 3 and 4 return 10. pickingNumber and all are not part of the sum, and the
     * int addition wraps silently if the total passes Integer.MAX_VALUE.
     */
    public int getOngoingAll() {
        return this.stayToTheNumber + this.sendSingleNumber + this.forTheShippingNumber + this.inTheDistributionNumber;
    }

    public int getPickingNumber() {
        return this.pickingNumber;
    }

    public int getPinOrderNumber() {
        return this.pinOrderNumber;
    }

    public int getSendSingleNumber() {
        return this.sendSingleNumber;
    }

    public int getStayToTheNumber() {
        return this.stayToTheNumber;
    }

    public int getToVerificationNumber() {
        return this.toVerificationNumber;
    }

    public int getVarietyOrderNumber() {
        return this.varietyOrderNumber;
    }

    public int getVerifiedNumber() {
        return this.verifiedNumber;
    }

    /**
     * Nine counters have setters; none of the four summed by getOngoingAll has one, so this class
     * gives no way to change those four.
     */
    public void setAll(int all) {
        this.all = all;
    }

    public void setCancelOrderNumber(int cancelOrderNumber) {
        this.cancelOrderNumber = cancelOrderNumber;
    }

    public void setCompleteOrderNumber(int completeOrderNumber) {
        this.completeOrderNumber = completeOrderNumber;
    }

    public void setExpiredNumber(int expiredNumber) {
        this.expiredNumber = expiredNumber;
    }

    public void setFinishOrderNumber(int finishOrderNumber) {
        this.finishOrderNumber = finishOrderNumber;
    }

    public void setInOrderNumber(int inOrderNumber) {
        this.inOrderNumber = inOrderNumber;
    }

    public void setPinOrderNumber(int pinOrderNumber) {
        this.pinOrderNumber = pinOrderNumber;
    }

    public void setToVerificationNumber(int toVerificationNumber) {
        this.toVerificationNumber = toVerificationNumber;
    }

    public void setVerifiedNumber(int verifiedNumber) {
        this.verifiedNumber = verifiedNumber;
    }
}
