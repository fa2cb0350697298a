/*
 * Combines one person's profile (avatar, delivery id, mobile, sex, username, sign time) with int
 * delivery counts and fee sums split into franchisee and merchant parts, plus a withdrawable sum
 * and a withdrawing count. All fields are plain storage with matching getters and setters, and no
 * totals are computed inside the class. Callers must therefore fill the overall figures and their
 * parts consistently themselves.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryStatisticsBean {
    private String avatar;
    /**
     * The withdrawable sum is stored on its own. It is not derived from deliveryFeeSum or
     * withdrawingNum, and it reads 0 until it is set.
     */
    private int deliveryCanWithdrawSum;
    /**
     * The overall fee sum is not computed from the two split sums below. For example, setting
     * franchisee 300 and merchant 200 leaves this at 0 unless it is set to 500 separately.
     */
    private int deliveryFeeSum;
    private String deliveryId;
    /**
     * The overall count is likewise independent of the franchisee and merchant counts, and nothing
     * checks that the parts add up to it.
     */
    private int deliveryNum;
    /**
     * Each split sum is an int with no unit or sign check, so negative values are stored
     * unchanged.
     */
    private int franchiseeDeliveryFeeSum;
    private int franchiseeDeliveryNum;
    private int merchantDeliveryFeeSum;
    private int merchantDeliveryNum;
    private String mobile;
    /**
     * Sex is an unchecked int that defaults to 0.
     */
    private int sex;
    /**
     * The sign time is kept as text, with no parsing or format check.
     */
    private String signTime;
    private String username;
    /**
     * The withdrawing count is an int, separate from the withdrawable sum, and it starts at 0.
     */
    private int withdrawingNum;

    public String getAvatar() {
        return avatar;
    }

    public int getDeliveryCanWithdrawSum() {
        return deliveryCanWithdrawSum;
    }

    public int getDeliveryFeeSum() {
        return deliveryFeeSum;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public int getDeliveryNum() {
        return deliveryNum;
    }

    public int getFranchiseeDeliveryFeeSum() {
        return franchiseeDeliveryFeeSum;
    }

    public int getFranchiseeDeliveryNum() {
        return franchiseeDeliveryNum;
    }

    public int getMerchantDeliveryFeeSum() {
        return merchantDeliveryFeeSum;
    }

    public int getMerchantDeliveryNum() {
        return merchantDeliveryNum;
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

    public int getWithdrawingNum() {
        return withdrawingNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeliveryCanWithdrawSum(int deliveryCanWithdrawSum) {
        this.deliveryCanWithdrawSum = deliveryCanWithdrawSum;
    }

    public void setDeliveryFeeSum(int deliveryFeeSum) {
        this.deliveryFeeSum = deliveryFeeSum;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeliveryNum(int deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public void setFranchiseeDeliveryFeeSum(int franchiseeDeliveryFeeSum) {
        this.franchiseeDeliveryFeeSum = franchiseeDeliveryFeeSum;
    }

    public void setFranchiseeDeliveryNum(int franchiseeDeliveryNum) {
        this.franchiseeDeliveryNum = franchiseeDeliveryNum;
    }

    public void setMerchantDeliveryFeeSum(int merchantDeliveryFeeSum) {
        this.merchantDeliveryFeeSum = merchantDeliveryFeeSum;
    }

    public void setMerchantDeliveryNum(int merchantDeliveryNum) {
        this.merchantDeliveryNum = merchantDeliveryNum;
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

    public void setWithdrawingNum(int withdrawingNum) {
        this.withdrawingNum = withdrawingNum;
    }
}
