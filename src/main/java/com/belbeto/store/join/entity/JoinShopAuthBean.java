/*
 * Mutable shop authentication record: shop name and head image, identity and business numbers, the
 * validity windows of the identity document and of the licence, opening hours, service range and
 * area. Every field has a plain getter and setter with no validation. Nothing here checks that a
 * start date precedes its end date or that the dates agree with the permanence flags.
 */
package com.belbeto.store.join.entity;

public class JoinShopAuthBean{

    private String shopName;
    private String shopHead;
    private String identityNumber;
    //营业执照编号
    private String businessNumber;
    //经营面积
    private int shopAcreage;
    /**
     * Dates are plain strings, so their format is set by whoever fills and reads them, not by this
     * class.
     */
    private String identityStartDate;
    private String identityEndDate;
    private String licenseStartDate;
    private String licenseEndDate;
    //营业执照是否为永久有效期 0：不是 1：是
    private int isLicenseLongTime;
    //身份证是否为永久有效期 0：不是 1：是
    private int isIdentityLongTime;
    private String openStartDate;
    private String openEndDate;
    /**
     * Service range reads as 0 when never set; its unit is not fixed here.
     */
    private int serviceRange;

    public String getBusinessNumber() {
        return businessNumber;
    }

    /**
     * The getter keeps the is prefix of the int field, so bean introspection sees a property named
     * isIdentityLongTime rather than identityLongTime.
     */
    public int getIsIdentityLongTime() {
        return isIdentityLongTime;
    }

    public int getIsLicenseLongTime() {
        return isLicenseLongTime;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getIdentityStartDate() {
        return identityStartDate;
    }

    public String getIdentityEndDate() {
        return identityEndDate;
    }

    public String getLicenseEndDate() {
        return licenseEndDate;
    }

    public String getLicenseStartDate() {
        return licenseStartDate;
    }

    public String getOpenEndDate() {
        return openEndDate;
    }

    public String getOpenStartDate() {
        return openStartDate;
    }

    public String getShopHead() {
        return shopHead;
    }

    public String getShopName() {
        return shopName;
    }

    public int getServiceRange() {
        return serviceRange;
    }

    public int getShopAcreage() {
        return shopAcreage;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public void setIdentityEndDate(String identityEndDate) {
        this.identityEndDate = identityEndDate;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIdentityStartDate(String identityStartDate) {
        this.identityStartDate = identityStartDate;
    }

    public void setIsIdentityLongTime(int isIdentityLongTime) {
        this.isIdentityLongTime = isIdentityLongTime;
    }

    public void setIsLicenseLongTime(int isLicenseLongTime) {
        this.isLicenseLongTime = isLicenseLongTime;
    }

    public void setLicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
    }

    public void setLicenseStartDate(String licenseStartDate) {
        this.licenseStartDate = licenseStartDate;
    }

    public void setOpenEndDate(String openEndDate) {
        this.openEndDate = openEndDate;
    }

    public void setOpenStartDate(String openStartDate) {
        this.openStartDate = openStartDate;
    }

    public void setServiceRange(int serviceRange) {
        this.serviceRange = serviceRange;
    }

    public void setShopAcreage(int shopAcreage) {
        this.shopAcreage = shopAcreage;
    }

    public void setShopHead(String shopHead) {
        this.shopHead = shopHead;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
