/*
 * Carries a shop's settings record of twenty fields, each read through a getter that returns it
 * unchanged. Only four fields have setters: deliverySwitchMsg, isPrint, offlineOrderPrint and
 * supportDelivery. The rest keep whatever was written into the fields directly, or the Java
 * defaults of 0, false and null.
 */
package com.belbeto.store.manage.entity;

public class SettingsBean {
    /**
     * Most settings are ints rather than booleans, so their on and off states are numeric codes,
     * and nothing in this class defines which number means what.
     */
    private int changePrice;
    private int changePriceGuideFlag;
    /**
     * Times are kept as text and returned exactly as given, with no parsing or time zone handling
     * here.
     */
    private String createTime;
    private int createUid;
    private String deliverySwitchMsg;
    private int guideFlag;
    private String id;
    /**
     * This is the only boolean field, and its getter is isIsDelete because the boolean getter
     * prefix is added to a field already named isDelete.
     */
    private boolean isDelete;
    private int isDelivery;
    private int isPackaging;
    private int isPrint;
    private int offlineOrderPrint;
    private int pickUpFlag;
    private int pickUpSwitch;
    private int prop;
    private String shopId;
    private int supportDelivery;
    private String updateTime;
    private int updateUid;
    private int voicePlayFlag;

    public int getChangePrice() {
        return changePrice;
    }

    public int getChangePriceGuideFlag() {
        return changePriceGuideFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUid() {
        return createUid;
    }

    public String getDeliverySwitchMsg() {
        return deliverySwitchMsg;
    }

    public int getGuideFlag() {
        return guideFlag;
    }

    public String getId() {
        return id;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public int getIsPackaging() {
        return isPackaging;
    }

    public int getIsPrint() {
        return isPrint;
    }

    public int getOfflineOrderPrint() {
        return offlineOrderPrint;
    }

    public int getPickUpFlag() {
        return pickUpFlag;
    }

    public int getPickUpSwitch() {
        return pickUpSwitch;
    }

    public int getProp() {
        return prop;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSupportDelivery() {
        return supportDelivery;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUid() {
        return updateUid;
    }

    public int getVoicePlayFlag() {
        return voicePlayFlag;
    }


    public void setDeliverySwitchMsg(String deliverySwitchMsg) {
        this.deliverySwitchMsg = deliverySwitchMsg;
    }

    public void setIsPrint(int isPrint) {
        this.isPrint = isPrint;
    }

    public void setOfflineOrderPrint(int offlineOrderPrint) {
        this.offlineOrderPrint = offlineOrderPrint;
    }

    public void setSupportDelivery(int supportDelivery) {
        this.supportDelivery = supportDelivery;
    }
}
