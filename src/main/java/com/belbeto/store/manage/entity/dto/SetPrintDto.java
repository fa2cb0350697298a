/*
 * Holds a shop id and seven int settings. Four of them, isSwitch, shopId, supportDelivery and
 * switchType, carry the same names as in SetDeliveryDto, but the two classes share no type, so
 * values must be copied field by field.
 */
package com.belbeto.store.manage.entity.dto;

public class SetPrintDto {
    /**
     * Like every int field here, this starts at 0, and any int can be stored; nothing restricts it
     * to particular values.
     */
    private int isSwitch;
    /**
     * pickUpFlag and pickUpSwitch are independent fields. Setting one does not change the other.
     */
    private int pickUpFlag;
    private int pickUpSwitch;
    private int prop;
    private String shopId;
    private int supportDelivery;
    private int switchType;
    /**
     * voicePlayFlag sits alongside the other flags with no check that they agree with each other.
     */
    private int voicePlayFlag;

    public int getIsSwitch() {
        return this.isSwitch;
    }

    public int getPickUpFlag() {
        return this.pickUpFlag;
    }

    public int getPickUpSwitch() {
        return this.pickUpSwitch;
    }

    public int getProp() {
        return this.prop;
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

    public int getVoicePlayFlag() {
        return this.voicePlayFlag;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public void setPickUpFlag(int pickUpFlag) {
        this.pickUpFlag = pickUpFlag;
    }

    public void setPickUpSwitch(int pickUpSwitch) {
        this.pickUpSwitch = pickUpSwitch;
    }

    public void setProp(int prop) {
        this.prop = prop;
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

    public void setVoicePlayFlag(int voicePlayFlag) {
        this.voicePlayFlag = voicePlayFlag;
    }
}
