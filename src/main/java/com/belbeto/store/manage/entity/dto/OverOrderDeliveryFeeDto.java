package com.belbeto.store.manage.entity.dto;

/**
 * Holds the extra delivery fee settings beyond the base bands: a distance threshold and its fee, a
 * delivery range, and a night fee with start and end times. Distances and fees are plain ints. The
 * night times are strings with no parsing, so the caller keeps their format and order. Each value
 * is stored as given.
 */
public class OverOrderDeliveryFeeDto {
    private int beyondm;
    private int beyondmFee;
    private int deliveryRange;
    private String nightEndTime;
    private int nightFee;
    private String nightStartTime;

    public int getBeyondm() {
        return beyondm;
    }

    public int getBeyondmFee() {
        return beyondmFee;
    }

    public int getDeliveryRange() {
        return deliveryRange;
    }

    public String getNightEndTime() {
        return nightEndTime;
    }

    public int getNightFee() {
        return nightFee;
    }

    public String getNightStartTime() {
        return nightStartTime;
    }

    public void setBeyondm(int beyondm) {
        this.beyondm = beyondm;
    }

    public void setBeyondmFee(int beyondmFee) {
        this.beyondmFee = beyondmFee;
    }

    public void setDeliveryRange(int deliveryRange) {
        this.deliveryRange = deliveryRange;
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
}
