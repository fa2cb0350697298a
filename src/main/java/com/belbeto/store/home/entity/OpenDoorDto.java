package com.belbeto.store.home.entity;

/**
 * The shop handed to the customer mini program when it is opened from the app.
 */
public class OpenDoorDto {
    private String shopId;
    private String shopLat;
    private String shopLng;
    private String shopAddress;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public void setShopLng(String shopLng) {
        this.shopLng = shopLng;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }
}
