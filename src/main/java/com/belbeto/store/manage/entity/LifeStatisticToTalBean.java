/*
 * Holds order counts by state (all, in group, written off, completed, cancelled) with plain
 * accessors and no derived values.
 */
package com.belbeto.store.manage.entity;

public class LifeStatisticToTalBean {
    /**
     * Set independently of the other counts; nothing here keeps it equal to their sum.
     */
    private int allNum;
    private int cancelledNum;
    private int completedNum;
    private int inGroupNum;
    private int writtenOffNum;

    public int getAllNum() {
        return this.allNum;
    }

    public int getCancelledNum() {
        return this.cancelledNum;
    }

    public int getCompletedNum() {
        return this.completedNum;
    }

    public int getInGroupNum() {
        return this.inGroupNum;
    }

    public int getWrittenOffNum() {
        return this.writtenOffNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setCancelledNum(int cancelledNum) {
        this.cancelledNum = cancelledNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public void setInGroupNum(int inGroupNum) {
        this.inGroupNum = inGroupNum;
    }

    public void setWrittenOffNum(int writtenOffNum) {
        this.writtenOffNum = writtenOffNum;
    }
}
