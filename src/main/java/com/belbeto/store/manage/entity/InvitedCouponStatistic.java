/*
 * Holds invitation totals through plain accessors: customer, received and used counts as ints, and
 * the income total as a string.
 */
package com.belbeto.store.manage.entity;

/**
 * function：邀请用户统计
 */
public class InvitedCouponStatistic {
    private int totalCustomersNum;
    /**
     * Kept as a String rather than a number, so it is passed through as received and no arithmetic
     * is done on it here.
     */
    private String totalIncomeMoney;
    private int totalReceivedNum;
    private int totalUseNum;

    public int getTotalCustomersNum() {
        return totalCustomersNum;
    }

    public String getTotalIncomeMoney() {
        return totalIncomeMoney;
    }

    public int getTotalReceivedNum() {
        return totalReceivedNum;
    }

    public int getTotalUseNum() {
        return totalUseNum;
    }

    public void setTotalCustomersNum(int totalCustomersNum) {
        this.totalCustomersNum = totalCustomersNum;
    }

    public void setTotalIncomeMoney(String totalIncomeMoney) {
        this.totalIncomeMoney = totalIncomeMoney;
    }

    public void setTotalReceivedNum(int totalReceivedNum) {
        this.totalReceivedNum = totalReceivedNum;
    }

    public void setTotalUseNum(int totalUseNum) {
        this.totalUseNum = totalUseNum;
    }
}
