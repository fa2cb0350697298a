/*
 * Serializable holder for one activity's statistics, which
 * VarietyLiveDataPresenter.loadActStatistics fills from the server response and hands to its
 * listener under ACT_SUCCESS.
 */
package com.belbeto.store.variety.bean;

import java.io.Serializable;

public class VarietyActStatistics implements Serializable {
    /**
     * Both time fields stay as the strings received; this class does no parsing or formatting of
     * them.
     */
    private String holdTime;
    private int joinNum;
    private int selectGuests;
    private String signUpStartTime;
    /**
     * Income is a long kept as received, with no unit conversion here, so any scaling for display
     * belongs to the caller.
     */
    private long totalIncome;

    public String getHoldTime() {
        return holdTime;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getSelectGuests() {
        return selectGuests;
    }

    public String getSignUpStartTime() {
        return signUpStartTime;
    }

    public long getTotalIncome() {
        return totalIncome;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setSelectGuests(int selectGuests) {
        this.selectGuests = selectGuests;
    }

    public void setSignUpStartTime(String signUpStartTime) {
        this.signUpStartTime = signUpStartTime;
    }

    public void setTotalIncome(long totalIncome) {
        this.totalIncome = totalIncome;
    }
}
