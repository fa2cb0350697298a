/*
 * Carries an artist's commission rates, contact and identity fields. The rates are kept as boxed
 * Integers, so a missing value is null, while the getters always give callers an int. The avatar
 * getter passes the stored value through UrlUtils.resolveUrl on each call, and the setter keeps
 * the raw value.
 */
package com.belbeto.store.manage.entity;

import app.config2.UrlUtils;

import java.io.Serializable;

public class ArtistCommissionInfo implements Serializable {

    private Integer anchorInteractionCommissionRate;
    private Integer anchorSalesCommissionRate;
    private String avatar;
    private String mobile;
    private String nickname;
    private Integer signUpCommissionRate;
    private String vipId;

    /**
     * A null rate reads as 0, so callers cannot tell an unset rate from an explicit 0.
     */
    public int getAnchorInteractionCommissionRate() {
        return anchorInteractionCommissionRate==null?0:anchorInteractionCommissionRate ;
    }

    public int getAnchorSalesCommissionRate() {
        return anchorSalesCommissionRate==null?0:anchorSalesCommissionRate ;
    }

    public String getAvatar() {
        return UrlUtils.resolveUrl(avatar);
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSignUpCommissionRate() {
        return signUpCommissionRate==null?0:signUpCommissionRate ;
    }

    public String getVipId() {
        return vipId;
    }

    /**
     * The setter takes a primitive int, so it can never store null; only an unset field or
     * field-level deserialization leaves null.
     */
    public void setAnchorInteractionCommissionRate(int anchorInteractionCommissionRate) {
        this.anchorInteractionCommissionRate = anchorInteractionCommissionRate;
    }

    public void setAnchorSalesCommissionRate(int anchorSalesCommissionRate) {
        this.anchorSalesCommissionRate = anchorSalesCommissionRate;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignUpCommissionRate(int signUpCommissionRate) {
        this.signUpCommissionRate = signUpCommissionRate;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
