/*
 * Holds booked and frozen amount and count totals as longs and reports the HEAD view type, so a
 * multi-type adapter lays it out as a header rather than as an ITEM row.
 */
package com.belbeto.store.wallet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class WaitAccountHeadBean implements Serializable, MultiItemEntity {
    private long bookedAmount;
    private long bookedCount;
    private long frozenAmount;
    private long frozenCount;

    /**
     * The only constructor takes all four values in the order booked amount, booked count, frozen
     * amount, frozen count; with no no-argument constructor every instance is built explicitly,
     * and swapping two of these same-typed long arguments still compiles.
     */
    public WaitAccountHeadBean(long bookedAmount, long bookedCount, long frozenAmount, long frozenCount) {
        this.bookedAmount = bookedAmount;
        this.bookedCount = bookedCount;
        this.frozenAmount = frozenAmount;
        this.frozenCount = frozenCount;
    }

    public long getBookedAmount() {
        return bookedAmount;
    }

    public long getBookedCount() {
        return bookedCount;
    }

    public long getFrozenAmount() {
        return frozenAmount;
    }

    public long getFrozenCount() {
        return frozenCount;
    }

    public void setBookedAmount(long bookedAmount) {
        this.bookedAmount = bookedAmount;
    }

    public void setBookedCount(long bookedCount) {
        this.bookedCount = bookedCount;
    }

    public void setFrozenAmount(long frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setFrozenCount(long frozenCount) {
        this.frozenCount = frozenCount;
    }

    @Override
    public int getItemType() {
        return IWalletType.IAdapterType.HEAD;
    }
}
