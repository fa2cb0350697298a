/*
 * Holds one receiving address for a shop, with the recipient's name, phone, province, city, area
 * and street address, plus a status code and audit fields for who created and last updated the
 * record and when. Each field is a plain read/write property with no checks or conversions, so
 * values come back exactly as they were set.
 */
package com.belbeto.store.manage.entity;

public class VerifyRewardAddress {

    /**
     * Creation and update times are kept as strings, so no date parsing or time zone handling
     * happens in this class.
     */
    private String createTime;
    /**
     * User ids are longs and default to 0 until set.
     */
    private long createUid;
    /**
     * The record id is a string, unlike the numeric user ids.
     */
    private String id;
    private String receiveAddress;
    private String receiveArea;
    private String receiveCity;
    private String receiveName;
    private String receiveProvince;
    /**
     * Status is an int code, and no meaning for its values is defined in this class. It defaults
     * to 0 when never set.
     */
    private int receiveStatus;
    private String receiveTel;
    /**
     * Links the address to its shop by string id.
     */
    private String shopId;
    private String updateTime;
    private long updateUid;

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public String getId() {
        return id;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUid() {
        return updateUid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(long createUid) {
        this.createUid = createUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(long updateUid) {
        this.updateUid = updateUid;
    }
}
