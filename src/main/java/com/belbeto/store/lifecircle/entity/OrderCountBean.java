/*
 * Plain holder of four order counters, each exposed through a getter and setter pair, with no
 * derived values.
 */
package com.belbeto.store.lifecircle.entity;

public class OrderCountBean {

    /**
     * Int fields default to 0, so any counter that is never set reads as 0.
     */
    private int allSum;
    private int cancelSum;
    private int groupSum;
    private int successSum;

    public int getAllSum() {
        return allSum;
    }

    public int getCancelSum() {
        return cancelSum;
    }

    public int getGroupSum() {
        return groupSum;
    }

    public int getSuccessSum() {
        return successSum;
    }

    public void setAllSum(int allSum) {
        this.allSum = allSum;
    }

    public void setCancelSum(int cancelSum) {
        this.cancelSum = cancelSum;
    }

    public void setGroupSum(int groupSum) {
        this.groupSum = groupSum;
    }

    public void setSuccessSum(int successSum) {
        this.successSum = successSum;
    }
}
