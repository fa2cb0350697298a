/*
 * Holds what a merchant code screen needs: the QR code text plus the shop's address, head logo and
 * short name, each through a plain getter and setter.
 */
package com.belbeto.store.manage.entity;

public class MerchantCodeBean {//商家码

    /**
     * Stored exactly as given; nothing here validates or decodes the value.
     */
    private String qrCode;
    private String shopAddress;
    private String shopHeadLogo;
    private String shopShort;

    public String getQrCode() {
        return qrCode;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopHeadLogo() {
        return shopHeadLogo;
    }

    public String getShopShort() {
        return shopShort;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopHeadLogo(String shopHeadLogo) {
        this.shopHeadLogo = shopHeadLogo;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }
}
