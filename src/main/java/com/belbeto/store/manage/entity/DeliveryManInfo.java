/*
 * Serializable courier record holding identity, contact and shop-sign fields, with a plain getter
 * and setter for each and no other logic. DeliveryManBean has a field of the same name for every
 * field here except deliveryId. Unlike that class, username here carries no SerializedName alias.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

/**
 * Any use of this type outside deprecated code draws a compiler deprecation warning.
 */
@Deprecated
//配送员对象
public class DeliveryManInfo implements Serializable{

    private String avatar;
    private String createTime;
    /**
     * DeliveryManBean has no field with this name.
     */
    private String deliveryId;
    private String deliveryShopSignId;
    private String idcardFrontUrl;
    private String idcardReverseUrl;
    private String identityCard;
    private String mobile;
    private int sex;
    private String signTime;
    /**
     * A plain field, so it is matched only under its own name, without the second spelling that
     * DeliveryManBean's userName accepts.
     */
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryShopSignId() {
        return deliveryShopSignId;
    }

    public String getIdcardFrontUrl() {
        return idcardFrontUrl;
    }

    public String getIdcardReverseUrl() {
        return idcardReverseUrl;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeliveryShopSignId(String deliveryShopSignId) {
        this.deliveryShopSignId = deliveryShopSignId;
    }

    public void setIdcardFrontUrl(String idcardFrontUrl) {
        this.idcardFrontUrl = idcardFrontUrl;
    }

    public void setIdcardReverseUrl(String idcardReverseUrl) {
        this.idcardReverseUrl = idcardReverseUrl;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
