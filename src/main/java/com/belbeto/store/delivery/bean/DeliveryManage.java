/*
 * Carries a per-person summary: identity fields (avatar, delivery id, mobile, sex, username)
 * together with two money totals kept as strings and a delivery count kept as an int. It is a
 * passive holder, so values come back exactly as they were set, and unset strings stay null.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryManage {

    private String avatar;

    private String deliveryId;

    private String mobile;

    /**
     * Sex is an unchecked int that defaults to 0 when never set.
     */
    private int sex;

    /**
     * Both money totals are kept as strings, unlike the int count below. Callers must parse them
     * before doing arithmetic, and nothing here checks their format or that the withdrawable total
     * stays within the delivery total.
     */
    private String totalCanWithdrawAmount;

    private String totalDeliveryAmount;

    /**
     * The count defaults to 0 when never set, and no check ties it to the amount strings above.
     */
    private int totalDeliveryNum;

    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getTotalCanWithdrawAmount() {
        return totalCanWithdrawAmount;
    }

    public String getTotalDeliveryAmount() {
        return totalDeliveryAmount;
    }

    public int getTotalDeliveryNum() {
        return totalDeliveryNum;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTotalCanWithdrawAmount(String totalCanWithdrawAmount) {
        this.totalCanWithdrawAmount = totalCanWithdrawAmount;
    }

    public void setTotalDeliveryAmount(String totalDeliveryAmount) {
        this.totalDeliveryAmount = totalDeliveryAmount;
    }

    public void setTotalDeliveryNum(int totalDeliveryNum) {
        this.totalDeliveryNum = totalDeliveryNum;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
