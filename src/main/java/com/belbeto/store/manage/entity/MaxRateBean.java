/*
 * Holds a set of commission rates for different parties, keyed by id, through plain accessors.
 * Units and scale are not defined here, and nothing checks that the rates stay in a range or add
 * up to any total.
 */
package com.belbeto.store.manage.entity;

public class MaxRateBean {
    /**
     * This is the only rate stored as a double, so it is the only one that can keep a fractional
     * part.
     */
    private double holdCommisionRate;
    private String id;
    /**
     * The int fields read 0 when absent, which cannot be told apart from a real zero rate.
     */
    private int joinShopCommisionRate;
    private int organizerCommisionRate;
    private int platCommisionRate;
    private int playerCommissionRate;
    private int shareCommission;

    public double getHoldCommisionRate() {
        return holdCommisionRate;
    }

    public String getId() {
        return id;
    }

    public int getJoinShopCommisionRate() {
        return joinShopCommisionRate;
    }

    public int getOrganizerCommisionRate() {
        return organizerCommisionRate;
    }

    public int getPlatCommisionRate() {
        return platCommisionRate;
    }

    public int getPlayerCommissionRate() {
        return playerCommissionRate;
    }

    public int getShareCommission() {
        return shareCommission;
    }

    public void setHoldCommisionRate(double holdCommisionRate) {
        this.holdCommisionRate = holdCommisionRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinShopCommisionRate(int joinShopCommisionRate) {
        this.joinShopCommisionRate = joinShopCommisionRate;
    }

    public void setOrganizerCommisionRate(int organizerCommisionRate) {
        this.organizerCommisionRate = organizerCommisionRate;
    }

    public void setPlatCommisionRate(int platCommisionRate) {
        this.platCommisionRate = platCommisionRate;
    }

    public void setPlayerCommissionRate(int playerCommissionRate) {
        this.playerCommissionRate = playerCommissionRate;
    }

    public void setShareCommission(int shareCommission) {
        this.shareCommission = shareCommission;
    }
}
