/*
 * Holds one product summary: id, name, picture, retail price, category id and audit state, read
 * and written through plain accessors with no derived values.
 */
package com.belbeto.store.manage.entity;

public class LiveProduct {
    /**
     * Raw int state, with no mapping in this class.
     */
    private int auditStatus;/*审核状态*/

    private String id;
    private String picUrl;
    private String productCategoryId;/*商品品类 商品品类Id*/

    /**
     * Retail price is kept as a String, so formatting and any arithmetic are left to callers.
     */
    private String retailPrice;
    private String skuName;

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public String getId() {
        return this.id;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getProductCategoryId() {
        return this.productCategoryId;
    }

    public String getRetailPrice() {
        return this.retailPrice;
    }

    public String getSkuName() {
        return this.skuName;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
