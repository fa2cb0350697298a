/*
 * Holds one shop's fee settings: seven int values and two time strings, all unset until their
 * setters are called. No method relates the fields to one another or computes a fee from them.
 */
package com.belbeto.store.manage.entity.dto;

public class StaffDeliveryFeeDto {
    /**
     * beyondm and beyondmFee are separate ints. Nothing ties a fee to its threshold or rejects
     * zero or negative values.
     */
    private int beyondm;
    private int beyondmFee;
    private int freightPrice;
    private int initRange;
    /**
     * The night window is kept as raw strings with no parsing or format check. An end earlier than
     * the start is stored as is.
     */
    private String nightEndTime;
    private int nightFee;
    private String nightStartTime;
    /**
     * orderMax has no enforced bound, so 0 or a negative value is stored unchanged.
     */
    private int orderMax;
    /**
     * The spelling setingType is used as is by getSetingType and setSetingType, so any code that
     * matches property names must use that spelling.
     */
    private int setingType;
    private String shopId;

    public int getBeyondm() {
        return this.beyondm;
    }

    public int getBeyondmFee() {
        return this.beyondmFee;
    }

    public int getFreightPrice() {
        return this.freightPrice;
    }

    public int getInitRange() {
        return this.initRange;
    }

    public String getNightEndTime() {
        return this.nightEndTime;
    }

    public int getNightFee() {
        return this.nightFee;
    }

    public String getNightStartTime() {
        return this.nightStartTime;
    }

    public int getOrderMax() {
        return this.orderMax;
    }

    public int getSetingType() {
        return this.setingType;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setBeyondm(int beyondm) {
        this.beyondm = beyondm;
    }

    public void setBeyondmFee(int beyondmFee) {
        this.beyondmFee = beyondmFee;
    }

    public void setFreightPrice(int freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setInitRange(int initRange) {
        this.initRange = initRange;
    }

    public void setNightEndTime(String nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    public void setNightFee(int nightFee) {
        this.nightFee = nightFee;
    }

    public void setNightStartTime(String nightStartTime) {
        this.nightStartTime = nightStartTime;
    }

    public void setOrderMax(int orderMax) {
        this.orderMax = orderMax;
    }

    public void setSetingType(int setingType) {
        this.setingType = setingType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
