/*
 * Carries a shop's bank id and its amount figures as plain values; every amount is a String stored
 * and returned exactly as set, with no division or formatting, unlike the int-based money getters
 * in sibling classes.
 */
package com.belbeto.store.manage.entity;

public class FacilitateShopInfo {

    private String bankId;
    /**
     * Amounts are text, so any arithmetic on them needs parsing by the caller, which fails on null
     * or non-numeric values.
     */
    private String canAmount;
    private String takedAmount;
    private String takingAmount;
    /**
     * The only numeric field here; it reads 0 until set.
     */
    private int talentNum;
    private String totalAmount;

    public String getBankId() {
        return bankId;
    }

    public String getCanAmount() {
        return canAmount;
    }

    public String getTakedAmount() {
        return takedAmount;
    }

    public String getTakingAmount() {
        return takingAmount;
    }

    public int getTalentNum() {
        return talentNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCanAmount(String canAmount) {
        this.canAmount = canAmount;
    }

    public void setTakedAmount(String takedAmount) {
        this.takedAmount = takedAmount;
    }

    public void setTakingAmount(String takingAmount) {
        this.takingAmount = takingAmount;
    }

    public void setTalentNum(int talentNum) {
        this.talentNum = talentNum;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
