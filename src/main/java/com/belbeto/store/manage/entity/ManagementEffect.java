/*
 * Holds four text figures, a sale value, a sale count and an increment for each, filled through
 * the constructor or the setters. Only the count getter replaces a missing value, returning "0".
 * The other three getters return exactly what was stored, null included.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

public class ManagementEffect {//经营效果
    private String specialSale;
    private String specialSaleIncr;
    private String specialSaleNum;
    private String specialSaleNumIncr;

    public ManagementEffect(String specialSale, String specialSaleIncr, String specialSaleNum, String specialSaleNumIncr) {
        this.specialSale = specialSale;
        this.specialSaleIncr = specialSaleIncr;
        this.specialSaleNum = specialSaleNum;
        this.specialSaleNumIncr = specialSaleNumIncr;
    }

    public String getSpecialSale() {
        return specialSale;
    }

    public String getSpecialSaleIncr() {
        return specialSaleIncr;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so both display as 0. Whitespace such as
     * " " is not empty and is returned unchanged.
     */
    public String getSpecialSaleNum() {
        return TextUtils.isEmpty(specialSaleNum) ? "0" : specialSaleNum;
    }

    public String getSpecialSaleNumIncr() {
        return specialSaleNumIncr;
    }

    public void setSpecialSale(String specialSale) {
        this.specialSale = specialSale;
    }

    public void setSpecialSaleIncr(String specialSaleIncr) {
        this.specialSaleIncr = specialSaleIncr;
    }

    public void setSpecialSaleNum(String specialSaleNum) {
        this.specialSaleNum = specialSaleNum;
    }

    public void setSpecialSaleNumIncr(String specialSaleNumIncr) {
        this.specialSaleNumIncr = specialSaleNumIncr;
    }
}
