/*
 * Plain container for a shop id and three int settings, read and written only through matching
 * getters and setters with no checks.
 */
package com.belbeto.store.manage.entity.dto;

public class SetDeliveryDto {
    /**
     * The accessors are getIsSwitch and setIsSwitch, so the property name seen through them keeps
     * the "is" prefix.
     */
    private int isSwitch;
    private String shopId;
    private int supportDelivery;
    private int switchType;

    public int getIsSwitch() {
        return this.isSwitch;
    }

    public String getShopId() {
        return this.shopId;
    }

    public int getSupportDelivery() {
        return this.supportDelivery;
    }

    public int getSwitchType() {
        return this.switchType;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSupportDelivery(int supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
