/*
 * Carries four separate order counts as plain ints with getters and setters; nothing derives one
 * count from another, and unset counts read as 0.
 */
package com.belbeto.store.manage.entity;

public class OrderListCountBean {


    private int sendOrSelfCount;
    private int writeOffCount;
    private int arrivePayCount;
    private int pinCount;

    public int getArrivePayCount() {
        return arrivePayCount;
    }

    public int getPinCount() {
        return pinCount;
    }

    public int getSendOrSelfCount() {
        return sendOrSelfCount;
    }

    public int getWriteOffCount() {
        return writeOffCount;
    }

    public void setArrivePayCount(int arrivePayCount) {
        this.arrivePayCount = arrivePayCount;
    }

    public void setPinCount(int pinCount) {
        this.pinCount = pinCount;
    }

    public void setSendOrSelfCount(int sendOrSelfCount) {
        this.sendOrSelfCount = sendOrSelfCount;
    }

    public void setWriteOffCount(int writeOffCount) {
        this.writeOffCount = writeOffCount;
    }

    /**
     * Builds a debug string listing the four counts in declaration order, for example
     * OrderListCountBean{sendOrSelfCount=3, writeOffCount=0, arrivePayCount=1, pinCount=2}.
     */
    @Override
    public String toString() {
        return "OrderListCountBean{" +
                "sendOrSelfCount=" + sendOrSelfCount +
                ", writeOffCount=" + writeOffCount +
                ", arrivePayCount=" + arrivePayCount +
                ", pinCount=" + pinCount +
                '}';
    }
}
