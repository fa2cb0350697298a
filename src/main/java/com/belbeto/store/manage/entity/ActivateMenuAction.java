/*
 * Carries one activation record as a plain mutable bean: thirteen fields, each read through a
 * getter and replaced through a setter with no checks or conversion. Unlike ActInEditInfo it has
 * no SerializedName annotations and is not Serializable, so a name-based mapper sees the Java
 * field names as the keys.
 */
package com.belbeto.store.manage.entity;

public class ActivateMenuAction {

    /**
     * countDown is stored as given; nothing in this class decrements it.
     */
    private int countDown;
    private String createTime;
    private String createUid;
    private String disableReason;
    private String disableTime;
    /**
     * disableType is a boolean despite its name, so only two states can be held; its accessor is
     * isDisableType, which JavaBeans tools read as the property disableType.
     */
    private boolean disableType;
    private String id;
    private String martId;
    private String shopId;
    private String specialId;
    /**
     * status is a raw int with no named constants here; 0 is what an unset record reports.
     */
    private int status;
    private String updateTime;
    private String updateUid;

    public int getCountDown() {
        return countDown;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public String getDisableTime() {
        return disableTime;
    }

    public String getId() {
        return id;
    }

    public String getMartId() {
        return martId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public boolean isDisableType() {
        return disableType;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public void setDisableTime(String disableTime) {
        this.disableTime = disableTime;
    }

    public void setDisableType(boolean disableType) {
        this.disableType = disableType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMartId(String martId) {
        this.martId = martId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }
}
