/*
 * Holds a QR code string, a shop id and a shop short name behind plain accessors, and implements
 * Serializable so instances can go through Java serialization. No field is checked or derived.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class ServiceShareBean implements Serializable {

    private String qrCode;
    private String shopId;
    private String shopShort;

    public String getQrCode() {
        return qrCode;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopShort() {
        return shopShort;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }
}
