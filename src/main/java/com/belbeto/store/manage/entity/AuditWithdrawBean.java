/*
 * Holds one withdrawal application for audit: the delivery person's details, amounts, check
 * status, dismiss reason and related ids. All nineteen fields have getters, but only avatar,
 * logOffFlag, sex and withdrawalAmount have setters. The other fields are filled only by
 * field-level or Java deserialization and otherwise keep null or 0.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class AuditWithdrawBean implements Serializable {

    /**
     * amount, totalIncomeAmount and withdrawalAmount are separate ints; none is computed from
     * another, so this class does not keep them consistent.
     */
    private int amount;
    private String avatar;
    private int checkStatus;
    private String createTime;
    private String deliveryId;
    private String deliveryMobile;
    private String deliveryName;
    private String dismissReason;
    private int flowType;
    private String id;
    private int logOffFlag;
    private String orCodeUrl;
    private int sex;
    private String shopId;
    private String takeOrder;
    private int takeType;
    private int totalIncomeAmount;
    private String webchat;
    private int withdrawalAmount;

    public int getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDismissReason() {
        return dismissReason;
    }

    public int getFlowType() {
        return flowType;
    }

    public String getId() {
        return id;
    }

    public int getLogOffFlag() {
        return logOffFlag;
    }

    public String getOrCodeUrl() {
        return orCodeUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * takeOrder is a string while takeType is an int code; both are returned as received.
     */
    public String getTakeOrder() {
        return takeOrder;
    }

    public int getTakeType() {
        return takeType;
    }

    public int getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public String getWebchat() {
        return webchat;
    }

    public int getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLogOffFlag(int logOffFlag) {
        this.logOffFlag = logOffFlag;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * withdrawalAmount is the only amount that Java code can change; setting it leaves amount and
     * totalIncomeAmount untouched.
     */
    public void setWithdrawalAmount(int withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }
}
