/*
 * Groups an int amount with a bank id and a shop id, set and read through plain accessors.
 */
package com.belbeto.store.manage.entity.dto;

public class WithdrawDto {
    /**
     * An int holds the amount, so it has no fractional part. Zero or negative values are not
     * rejected here.
     */
    private int amount;
    private String bankId;
    private String shopId;

    public int getAmount() {
        return this.amount;
    }

    public String getBankId() {
        return this.bankId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
