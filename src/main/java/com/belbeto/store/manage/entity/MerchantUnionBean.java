/*
 * Records a shop's merchant union setting: an id, the shop id, an opening time as text and two int
 * status codes, each with a plain getter and setter.
 */
package com.belbeto.store.manage.entity;

public class MerchantUnionBean {
    private String id;
    private String openTime;//开启时间
    /**
     * settingStatus and status are separate codes. Both default to 0, and nothing in this class
     * links one to the other.
     */
    private int settingStatus;
    private String shopId;
    private int status;

    public String getId() {
        return id;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getSettingStatus() {
        return settingStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public int getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setSettingStatus(int settingStatus) {
        this.settingStatus = settingStatus;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
