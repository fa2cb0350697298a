/*
 * Holds totals: income money as text, plus received and used counts as ints. Nothing here checks
 * that the used count stays at or below the received count, and each count defaults to 0.
 */
package com.belbeto.store.manage.entity;

public class NewUserStatistic {

    private String totalIncomeMoney;
    private int totalReceivedNum;
    private int totalUseNum;


    public String getTotalIncomeMoney() {
        return totalIncomeMoney;
    }

    public int getTotalReceivedNum() {
        return totalReceivedNum;
    }

    public int getTotalUseNum() {
        return totalUseNum;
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
