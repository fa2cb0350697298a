/*
 * Holds income and withdrawal totals and counts as ints and reports the HEAD view type, so a
 * multi-type adapter lays it out as a header rather than an ITEM row.
 */
package com.belbeto.store.wallet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IncomeDetailTotalBean implements Serializable , MultiItemEntity {
    /**
     * Fields never set read as 0, so a header built without data shows zero totals instead of
     * failing.
     */
    private int incomeAmount;
    private int incomeCount;
    private int withdrawCount;
    private int withdrawalCash;

    public int getIncomeAmount() {
        return incomeAmount;
    }

    public int getIncomeCount() {
        return incomeCount;
    }

    public int getWithdrawCount() {
        return withdrawCount;
    }

    public int getWithdrawalCash() {
        return withdrawalCash;
    }

    public void setIncomeAmount(int incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setIncomeCount(int incomeCount) {
        this.incomeCount = incomeCount;
    }

    public void setWithdrawCount(int withdrawCount) {
        this.withdrawCount = withdrawCount;
    }

    public void setWithdrawalCash(int withdrawalCash) {
        this.withdrawalCash = withdrawalCash;
    }

    @Override
    public int getItemType() {
        return IWalletType.IAdapterType.HEAD;
    }
}
