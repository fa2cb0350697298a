/*
 * Holds the fuller join application: the fields of ApplyJoinDto plus province and city ids,
 * industry ids, a list of mart ids, the owner's mobile and account, and a numeric shop type. It is
 * filled through setters and has getters for every field except oldShopId. The list setters keep
 * the caller's list reference, so later changes to that list show through the getters.
 */
package com.belbeto.store.join.entity;

import java.util.List;

public class ApplyJoinSecondaryDto {
    private String areaAddress;
    private String areaId;
    /**
     * Province, city and area ids are separate strings; nothing here checks that they belong
     * together.
     */
    private String cityId;
    private String headMobile;

    /**
     * Holds whatever list reference was set, including null or an empty list; no copy is made.
     */
    private List<String> industryIds;//行业id
    private String inviteCode;
    private List<String> martIds;
    /**
     * A second phone field beside headMobile; both are free strings with no format check.
     */
    private String mobile;
    private String oldShopId;
    private String openId;
    private String ownerAccount;
    private String provinceId;
    private String shopAddress;
    /**
     * Both coordinates stay 0.0 when not set.
     */
    private double shopLat;
    private double shopLng;
    private String shopShort;

    /**
     * Defaults to 0 until set; the meaning of each value is not defined here.
     */
    private int shopType;

    public String getAreaAddress() {
        return areaAddress;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getHeadMobile() {
        return headMobile;
    }

    public List<String> getIndustryIds() {
        return industryIds;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public List<String> getMartIds() {
        return martIds;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getProvinceId() {
        return provinceId;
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

    public int getShopType() {
        return shopType;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setHeadMobile(String headMobile) {
        this.headMobile = headMobile;
    }

    public void setIndustryIds(List<String> industryIds) {
        this.industryIds = industryIds;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * The parameter is named martId but holds the whole list, which is stored in martIds.
     */
    public void setMartIds(List<String> martId) {
        this.martIds = martId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOldShopId(String oldShopId) {
        this.oldShopId = oldShopId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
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

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }
}
