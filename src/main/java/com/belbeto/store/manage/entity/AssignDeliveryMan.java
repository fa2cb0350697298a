/*
 * Holds a delivery person's id, name, avatar, sex, shipping count and status codes, plus an
 * isSelected flag, all through plain getters and setters. Java serialization includes isSelected,
 * since it is not transient.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class AssignDeliveryMan implements Serializable {

    private String avatar;
    private String deliveryId;
    private int insuranceStatus;
    /**
     * isCanAssign is an int rather than a boolean, so it may carry more than two codes; an unset
     * bean reports 0.
     */
    private int isCanAssign;
    private int sex;
    private int shippingNumber;
    private String username;
    private boolean isSelected;

    public String getAvatar() {
        return avatar;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public int getInsuranceStatus() {
        return insuranceStatus;
    }

    public int getIsCanAssign() {
        return isCanAssign;
    }

    public int getSex() {
        return sex;
    }

    public int getShippingNumber() {
        return shippingNumber;
    }

    public String getUsername() {
        return username;
    }

    /**
     * JavaBeans tools read this getter and setSelected as the property selected, while the field
     * itself is named isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setInsuranceStatus(int insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public void setIsCanAssign(int isCanAssign) {
        this.isCanAssign = isCanAssign;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShippingNumber(int shippingNumber) {
        this.shippingNumber = shippingNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
