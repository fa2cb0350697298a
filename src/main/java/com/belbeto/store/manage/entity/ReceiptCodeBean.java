/*
 * Holds one record with plain accessors: an id, shop id, name and short name, a QR code URL, two
 * integer statuses, open, stop, create and update times, and the creating and updating user ids.
 * Every time and user id is kept as a String, so nothing here parses times, orders them or handles
 * time zones. Code that compares times must parse them itself. No setter validates its input, so
 * each getter returns exactly what was last set, or null or zero if it was never set.
 */
package com.belbeto.store.manage.entity;

public class ReceiptCodeBean {

    /**
     * All four time fields are stored as the text given. Their format is whatever the caller
     * supplies, and nothing checks that the stop time follows the open time.
     */
    private String createTime;
    private String createUid;
    /**
     * Both status fields are plain ints with no range check. An unset one reads as zero, which
     * cannot be told apart from a status deliberately set to zero, and nothing ties currentStatus
     * to shopStatus.
     */
    private int currentStatus;
    private String id;
    private String openTime;
    private String qrCodeUrl;
    private String shopId;
    private String shopName;
    private String shopShort;
    private int shopStatus;
    private String stopTime;
    private String updateTime;
    private String updateUid;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public String getId() {
        return id;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }
}
