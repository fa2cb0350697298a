/*
 * Carries one shop's fee range: minPrice and maxPrice bounds with a baseFee, plus id, audit ids
 * and timestamps. Only baseFee has a setter. Every other field is read-only here and must be
 * filled by code that writes private fields directly, such as reflection.
 */
package com.belbeto.store.manage.entity;

/**
 * 商家运费区间
 */
public class DeliveryFeeRangeBean {

    private int baseFee;
    private String createTime;
    private long createUid;
    private String id;
    private int isDelete;
    private int maxPrice;
    private int minPrice;
    private String shopId;
    private String updateTime;
    private long updateUid;

    public int getBaseFee() {
        return baseFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUid() {
        return updateUid;
    }

    /**
     * This is the only mutator, so a loaded range can change its fee but not its minPrice or
     * maxPrice.
     */
    public void setBaseFee(int baseFee) {
        this.baseFee = baseFee;
    }
}
