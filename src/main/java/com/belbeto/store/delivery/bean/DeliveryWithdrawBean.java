/*
 * Models one withdrawal record for Gson: amounts, audit, creation and payment times, the
 * requester's avatar, name and mobile, an id, sex and a dismissal reason. Gson reads and writes
 * the fields directly through reflection, so the setters are not used during JSON conversion. A
 * JSON key that is absent leaves its field at the Java default, 0 or null. The annotation values
 * repeat the field names, which keeps the JSON keys fixed if a field is renamed.
 */
package com.belbeto.store.delivery.bean;

import com.google.gson.annotations.SerializedName;

public class DeliveryWithdrawBean {

    /**
     * amount and withdrawalAmount are two separate ints, and nothing here relates them or gives a
     * unit.
     */
    @SerializedName("amount")
    private int amount;

    /**
     * Time values stay as raw strings from the JSON and are never parsed, so a malformed value
     * passes through unchanged.
     */
    @SerializedName("auditTime")
    private String auditTime;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("deliveryAvatar")
    private String deliveryAvatar;

    @SerializedName("deliveryUsername")
    private String deliveryUsername;

    /**
     * 驳回原因。
     */
    @SerializedName("dismissReason")
    private String dismissReason;

    /**
     * The id is a string, so Gson accepts a JSON string for it as given.
     */
    @SerializedName("id")
    private String id;

    /**
     * 打款时间。
     */
    @SerializedName("makeMoneyTime")
    private String makeMoneyTime;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Unlike its neighbours, sex has no SerializedName. Its JSON key therefore follows the Gson
     * field naming policy and changes if the field is renamed.
     */
    private int sex;

    /**
     * This amount is separate from amount above, and setting one leaves the other unchanged.
     */
    @SerializedName("withdrawalAmount")
    private int withdrawalAmount;

    public int getAmount() {
        return amount;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryAvatar() {
        return deliveryAvatar;
    }

    public String getDeliveryUsername() {
        return deliveryUsername;
    }

    public String getDismissReason() {
        return dismissReason;
    }

    public String getId() {
        return id;
    }

    public String getMakeMoneyTime() {
        return makeMoneyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public int getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryAvatar(String deliveryAvatar) {
        this.deliveryAvatar = deliveryAvatar;
    }

    public void setDeliveryUsername(String deliveryUsername) {
        this.deliveryUsername = deliveryUsername;
    }

    public void setDismissReason(String dismissReason) {
        this.dismissReason = dismissReason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMakeMoneyTime(String makeMoneyTime) {
        this.makeMoneyTime = makeMoneyTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWithdrawalAmount(int withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }
}
