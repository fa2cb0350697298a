/*
 * Holds the first-step join application: shop name, address and coordinates, area, contact mobile,
 * invite code and open id. Values go in through setters. martId and oldShopId can be set but have
 * no getters here.
 */
package com.belbeto.store.join.entity;

public class ApplyJoinDto {
    private String areaAddress;
    private String areaId;
    private String headMobile;
    private String inviteCode;
    private String martId;
    private String oldShopId;
    private String openId;
    private String shopAddress;
    /**
     * Coordinates stay 0.0 when unset, which a reader cannot tell apart from a real zero.
     */
    private double shopLat;
    private double shopLng;
    private String shopShort;

    public String getAreaAddress() {
        return areaAddress;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getHeadMobile() {
        return headMobile;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public double getShopLat() {
        return shopLat;
    }

    public double getShopLng() {
        return shopLng;
    }

    public String getShopShort() {
        return shopShort;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setHeadMobile(String headMobile) {
        this.headMobile = headMobile;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Takes one string and stores it in martId, whereas ApplyJoinSecondaryDto.setMartIds takes a
     * list.
     */
    public void setMartIds(String martId) {
        this.martId = martId;
    }

    public void setOldShopId(String oldShopId) {
        this.oldShopId = oldShopId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopLat(double shopLat) {
        this.shopLat = shopLat;
    }

    public void setShopLng(double shopLng) {
        this.shopLng = shopLng;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }
}
