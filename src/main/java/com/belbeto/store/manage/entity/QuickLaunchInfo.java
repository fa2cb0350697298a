/*
 * Holds two string identifiers and two integer counts behind plain getters and setters. No method
 * checks or derives anything, so an unset identifier reads as null and an unset count as zero, the
 * same as an explicit zero.
 */
package com.belbeto.store.manage.entity;

public class QuickLaunchInfo {

    private String shopFlagId;
    private int actualNumber;
    private int storesNumber;
    private String shopId;


    public int getActualNumber() {
        return actualNumber;
    }

    public String getShopFlagId() {
        return shopFlagId;
    }

    public String getShopId() {
        return shopId;
    }

    public int getStoresNumber() {
        return storesNumber;
    }

    public void setActualNumber(int actualNumber) {
        this.actualNumber = actualNumber;
    }

    public void setShopFlagId(String shopFlagId) {
        this.shopFlagId = shopFlagId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStoresNumber(int storesNumber) {
        this.storesNumber = storesNumber;
    }
}
