/*
 * Holds one person record with avatar, creation time, id, delivery id, mobile number, sex and
 * username, plus a boolean check flag. Each field is private and is read and written only through
 * its own getter and setter, with no validation or derived values.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryInvitor {

    private String avatar;

    private String createTime;

    private String deliveryId;

    /**
     * Both id and deliveryId are stored as independent strings, and nothing here links or compares
     * them.
     */
    private String id;

    private String mobile;

    /**
     * Sex is a bare int with no range check, so a record whose sex was never set reads as 0.
     */
    private int sex;

    private String username;
    /**
     * The check flag is not derived from any other field and starts false. It changes only through
     * setCheck, and the is-prefixed getter makes bean tools see it as the property check.
     */
    private boolean check;


    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
