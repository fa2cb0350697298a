/*
 * Holds one bank entry as a bank card string, a bank id and an int bank type, each read and
 * written through a plain getter and setter pair.
 */
package com.belbeto.store.manage.entity;

public class BankVOListItem {
    private String bankCard;

    public String getBankCard() {
        return bankCard;
    }

    public String getBankId() {
        return bankId;
    }

    private String bankId;

    public int getBankType() {
        return bankType;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    /**
     * bankType is a primitive int, so getBankType returns 0 until setBankType is called.
     */
    private int bankType;
}
