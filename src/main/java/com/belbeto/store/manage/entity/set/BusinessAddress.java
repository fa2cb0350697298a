/*
 * Holds six address-related values behind plain getters and setters; every setter stores its
 * argument unchanged, and only the unit getter alters what it returns.
 */
package com.belbeto.store.manage.entity.set;

public class BusinessAddress {//商家地址修改

    private String effectTime;
    /**
     * Int fields such as this one read as 0 until a setter is called.
     */
    private int isCanEdit;
    private String newShopAddress;
    private String oldShopAddress;
    private int shopAddressNumber;
    private String shopAddressUnit;

    public String getEffectTime() {
        return effectTime;
    }

    public int getIsCanEdit() {
        return isCanEdit;
    }

    public String getNewShopAddress() {
        return newShopAddress;
    }

    public String getOldShopAddress() {
        return oldShopAddress;
    }

    public int getShopAddressNumber() {
        return shopAddressNumber;
    }

    public String getShopAddressUnit() {
        // A null unit comes back as an empty string so callers can concatenate or compare it
        // directly; the field itself stays null.
        return shopAddressUnit == null ? "" : shopAddressUnit;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setIsCanEdit(int isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public void setNewShopAddress(String newShopAddress) {
        this.newShopAddress = newShopAddress;
    }

    public void setOldShopAddress(String oldShopAddress) {
        this.oldShopAddress = oldShopAddress;
    }

    public void setShopAddressNumber(int shopAddressNumber) {
        this.shopAddressNumber = shopAddressNumber;
    }

    public void setShopAddressUnit(String shopAddressUnit) {
        this.shopAddressUnit = shopAddressUnit;
    }
}
