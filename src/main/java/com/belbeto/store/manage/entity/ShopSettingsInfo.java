/*
 * Plain settings holder for one shop: two string ids, five int flags and an untyped prop value,
 * each reachable only through a getter and setter pair with no validation and no defaults beyond
 * Java's zero and null.
 */
package com.belbeto.store.manage.entity;

public class ShopSettingsInfo {

    private String id;
    private String shopId;
    /**
     * The flags are plain ints with no range checks, and an unset one reads as 0.
     */
    private int isDelivery;
    private int switchType;
    private int isSwitch;

    private int isPrint;//是否打印小票
    private int isPackaging;//是否要求物品包装

    /**
     * Declared as Object, so callers must cast it back to whatever type they stored; it stays null
     * until setProp is called.
     */
    private Object prop;

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public int getIsSwitch() {
        return isSwitch;
    }

    public void setProp(Object prop) {
        this.prop = prop;
    }

    public Object getProp() {
        return prop;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setIsPrint(int isPrint) {
        this.isPrint = isPrint;
    }

    public int getIsPrint() {
        return isPrint;
    }

    public void setIsPackaging(int isPackaging) {
        this.isPackaging = isPackaging;
    }

    public int getIsPackaging() {
        return isPackaging;
    }
}
