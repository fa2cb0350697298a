/*
 * Holds account amounts and counts as a mix of int and long fields, a card flag and a nested Data
 * switch with an off message. Every field has a getter, but only card and the int amounts have
 * setters, so code using only these methods cannot change the long values or withdrawSwitch.
 */
package com.belbeto.store.manage.entity;

public class CouponAccount {
    /**
     * bookedAmount is an int while frozenAmount and yesterdayAmount are longs, so sums across them
     * widen to long.
     */
    public int getBookedAmount() {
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

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalAmountUnwithdraw() {
        return totalAmountUnwithdraw;
    }

    public int getTotalAmountWithdrawed() {
        return totalAmountWithdrawed;
    }

    public int getTotalAmountWithdrawing() {
        return totalAmountWithdrawing;
    }

    public long getWithdrawCount() {
        return withdrawCount;
    }

    /**
     * Returns the nested object itself. It is null unless something has set the field, so callers
     * should check it before calling isSwitchFlag.
     */
    public Data getWithdrawSwitch() {
        return withdrawSwitch;
    }

    public long getYesterdayAmount() {
        return yesterdayAmount;
    }

    public boolean isCard() {
        return card;
    }


    public void setBookedAmount(int bookedAmount) {
        this.bookedAmount = bookedAmount;
    }

    public void setCard(boolean card) {
        this.card = card;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountUnwithdraw(int totalAmountUnwithdraw) {
        this.totalAmountUnwithdraw = totalAmountUnwithdraw;
    }

    public void setTotalAmountWithdrawed(int totalAmountWithdrawed) {
        this.totalAmountWithdrawed = totalAmountWithdrawed;
    }

    public void setTotalAmountWithdrawing(int totalAmountWithdrawing) {
        this.totalAmountWithdrawing = totalAmountWithdrawing;
    }

    /**
     * Static nested class, so it keeps no link to an enclosing CouponAccount. It has only getters,
     * so offMsg and switchFlag read null and false unless they are set without these methods.
     */
    public static class Data {
        private String offMsg;

        public String getOffMsg() {
            return offMsg;
        }

        public boolean isSwitchFlag() {
            return switchFlag;
        }
        private boolean switchFlag;
    }

    private boolean card;
    private int totalAmount;
    private int totalAmountUnwithdraw;
    private int totalAmountWithdrawed;
    private int totalAmountWithdrawing;
    private int bookedAmount;
    private long bookedCount;
    private long frozenAmount;
    private long frozenCount;
    private long withdrawCount;
    private long yesterdayAmount;

    private Data withdrawSwitch;
}
