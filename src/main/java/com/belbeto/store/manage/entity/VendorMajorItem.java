/*
 * Holds one main industry of a shop: industry id, name and shop id. VendorManageBean keeps a list
 * of these per shop.
 */
package com.belbeto.store.manage.entity;

//主营行业的项目
public class VendorMajorItem {
    private String industryId;
    private String industryName;
    private String shopId;

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
