/*
 * Plain data holder for one invitation record: a delivery user's name, avatar and id, a completed
 * order count, the creation time, award and coupon grant types, and copy text, all exposed through
 * getters.
 */
package com.belbeto.store.invitedelivery.entity;

public class InviteDeliveryManRecord {
    /**
     * awardType and copyWrite have getters but no setters, so code that uses setters cannot change
     * them from their defaults of 0 and null.
     */
    private int awardType;
    private int complateOrderNumber;
    private String copyWrite;
    private int couponGrantType;
    /**
     * Kept as the raw String, with no parsing or formatting in this class.
     */
    private String createTime;
    private String deliveryId;
    private String inviteDeliveryAvatar;
    private String inviteDeliveryUserName;

    public int getAwardType() {
        return awardType;
    }

    public int getComplateOrderNumber() {
        return complateOrderNumber;
    }

    public String getCopyWrite() {
        return copyWrite;
    }

    public int getCouponGrantType() {
        return couponGrantType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getInviteDeliveryAvatar() {
        return inviteDeliveryAvatar;
    }

    public String getInviteDeliveryUserName() {
        return inviteDeliveryUserName;
    }

    public void setComplateOrderNumber(int complateOrderNumber) {
        this.complateOrderNumber = complateOrderNumber;
    }

    public void setCouponGrantType(int couponGrantType) {
        this.couponGrantType = couponGrantType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setInviteDeliveryAvatar(String inviteDeliveryAvatar) {
        this.inviteDeliveryAvatar = inviteDeliveryAvatar;
    }

    public void setInviteDeliveryUserName(String inviteDeliveryUserName) {
        this.inviteDeliveryUserName = inviteDeliveryUserName;
    }
}
