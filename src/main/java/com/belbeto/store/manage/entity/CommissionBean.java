/*
 * Holds four int rates for anchor, member, platform and shop, an int order type, and a string id,
 * creator, updater and times. All are exposed as getter and setter pairs with no checks.
 */
package com.belbeto.store.manage.entity;

public class CommissionBean {
    /**
     * Rates pass through unvalidated. Nothing here keeps them in a range or makes the four add up
     * to any total, so callers that need that must enforce it themselves.
     */
    public int getAnchorCommisionRate() {
        return anchorCommisionRate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getId() {
        return id;
    }

    public int getMemberCommisionRate() {
        return memberCommisionRate;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPlatformCommisionRate() {
        return platformCommisionRate;
    }

    public int getShopCommisionRate() {
        return shopCommisionRate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setAnchorCommisionRate(int anchorCommisionRate) {
        this.anchorCommisionRate = anchorCommisionRate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * createUid and updateUid are Strings in this class, so user ids are stored and compared as
     * text.
     */
    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberCommisionRate(int memberCommisionRate) {
        this.memberCommisionRate = memberCommisionRate;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPlatformCommisionRate(int platformCommisionRate) {
        this.platformCommisionRate = platformCommisionRate;
    }

    public void setShopCommisionRate(int shopCommisionRate) {
        this.shopCommisionRate = shopCommisionRate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    /**
     * The fields come after the accessors, but they are ordinary private instance fields, and
     * their order has no effect on behaviour.
     */
    private int anchorCommisionRate;
    private String createTime;
    private String createUid;
    private String id;
    private int memberCommisionRate;
    /**
     * orderType reads 0 until setOrderType runs.
     */
    private int orderType;
    private int platformCommisionRate;
    private int shopCommisionRate;
    private String updateTime;
    private String updateUid;
}
