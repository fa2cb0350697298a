/*
 * Holds one order row of an activity: buyer avatar, nickname and vip id, order id and status, and
 * pay, completion and write-off times. Every accessor is plain except the avatar getter, which
 * turns a stored relative path into a full address.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import app.account.AppSession;

public class LiveActivateDetailProduct {
    private String avatar;
    private String nickname;
    private String orderCompleteTime;
    private String orderId;
    private int orderStatus;
    private String payTime;
    private String vipId;
    private String writeOffEffectTime;

    public String getAvatar() {
        // A non-empty avatar that does not start with "http" gets AppSession's getAliOss() value
        // prepended with no separator added, so "img/a.png" becomes that prefix directly followed
        // by "img/a.png". Null, empty, and http or https values come back as stored.
        if (!TextUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
            return AppSession.getInstance().getAliOss() + avatar;
        }
        return avatar;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getOrderCompleteTime() {
        return this.orderCompleteTime;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public String getVipId() {
        return this.vipId;
    }

    public String getWriteOffEffectTime() {
        return this.writeOffEffectTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setWriteOffEffectTime(String writeOffEffectTime) {
        this.writeOffEffectTime = writeOffEffectTime;
    }
}
