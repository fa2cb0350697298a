/*
 * Holds income totals and a partner flag as plain read-only values. The class has no setters or
 * derived getters, so the fields keep their zero defaults unless something outside its own methods
 * fills them.
 */
package com.belbeto.store.partner.bean;

public class IncomeBean {

    private long entrantsIncome;
    private long entrantsMonthIncome;
    private int isPartner;
    private int joinShopCommission;
    private long partnerIncome;
    private long partnerMonthIncome;

    public long getEntrantsIncome() {
        return entrantsIncome;
    }

    public long getEntrantsMonthIncome() {
        return entrantsMonthIncome;
    }

    public int getIsPartner() {
        return isPartner;
    }

    public int getJoinShopCommission() {
        return joinShopCommission;
    }

    public long getPartnerIncome() {
        return partnerIncome;
    }

    public long getPartnerMonthIncome() {
        return partnerMonthIncome;
    }

}
