/*
 * Plain holder for four order counts (all, completed, to verify, waiting pickup) with a getter and
 * setter each; nothing is checked or derived, so each count is 0 until set and any int, negatives
 * included, is stored as given.
 */
package com.belbeto.store.home.entity;

public class VarietyOrderNum {

    private int completeNumber;
    private int toVerificationNumber;
    private int waitPickUpNumber;

    public int getAll() {
        return all;
    }

    private int all;

    public int getCompleteNumber() {
        return completeNumber;
    }

    public int getToVerificationNumber() {
        return toVerificationNumber;
    }

    public int getWaitPickUpNumber() {
        return waitPickUpNumber;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setCompleteNumber(int completeNumber) {
        this.completeNumber = completeNumber;
    }

    public void setToVerificationNumber(int toVerificationNumber) {
        this.toVerificationNumber = toVerificationNumber;
    }

    public void setWaitPickUpNumber(int waitPickUpNumber) {
        this.waitPickUpNumber = waitPickUpNumber;
    }
}
