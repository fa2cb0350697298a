/*
 * Holds four int money totals for withdrawals, each stored and returned as set.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryWithdrawInfo {

    /**
     * The withdrawable amount is not derived here. For example, totalAmount 100 and totalWithdraw
     * 30 do not make it 70 unless a caller sets 70.
     */
    private int canWithdrawAmount;

    private int totalAmount;

    private int totalWithdraw;

    /**
     * The in-progress total is independent of the other three, and it reads 0 when never set.
     */
    private int totalWithdrawIng;

    public int getCanWithdrawAmount() {
        return canWithdrawAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalWithdraw() {
        return totalWithdraw;
    }

    public int getTotalWithdrawIng() {
        return totalWithdrawIng;
    }

    public void setCanWithdrawAmount(int canWithdrawAmount) {
        this.canWithdrawAmount = canWithdrawAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalWithdraw(int totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public void setTotalWithdrawIng(int totalWithdrawIng) {
        this.totalWithdrawIng = totalWithdrawIng;
    }
}
