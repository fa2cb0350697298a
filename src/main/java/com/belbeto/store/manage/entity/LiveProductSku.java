/*
 * Plain data record for one product SKU, with public fields and a matching getter and setter for
 * each. Because the fields are public, the subclass and any other code can write them directly
 * without going through the setters. The list getters return the stored list itself rather than a
 * copy, so changes made through the returned list alter this record.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class LiveProductSku {

    public String  categoryId;
    /**
     * LiveProductEditSku reads positions 0 to 3 of this list for its four single-picture getters.
     * Null is allowed and only makes those getters return null.
     */
    public List<String>  deputyPicUrl;
    /**
     * Stays null until it is set or until LiveProductEditSku.addDetailPics creates it.
     */
    public List<String> detailPicUrl;
    public String  id ;
    /**
     * Reads 0 when never set, which cannot be told apart from a real stock of zero.
     */
    public int inventory ;
    public String  picUrl;
    public String  productCategoryId;
    public String remark ;
    /**
     * Kept as text; nothing in this class parses or formats it.
     */
    public String retailPrice;
    public String shopId ;
    public String skuName ;
    public List<LiveInstruction> templateVoList;
    public String vendorCategoryId ;


    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Returns the same list instance that is stored, or null when unset.
     */
    public List<String> getDeputyPicUrl() {
        return deputyPicUrl;
    }

    public List<String> getDetailPicUrl() {
        return detailPicUrl;
    }

    public String getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSkuName() {
        return skuName;
    }

    public List<LiveInstruction> getTemplateVoList() {
        return templateVoList;
    }

    public String getVendorCategoryId() {
        return vendorCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Replacing this list does not refresh a picture that a LiveProductEditSku getter has already
     * copied into its own field.
     */
    public void setDeputyPicUrl(List<String> deputyPicUrl) {
        this.deputyPicUrl = deputyPicUrl;
    }

    public void setDetailPicUrl(List<String> detailPicUrl) {
        this.detailPicUrl = detailPicUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTemplateVoList(List<LiveInstruction> templateVoList) {
        this.templateVoList = templateVoList;
    }

    public void setVendorCategoryId(String vendorCategoryId) {
        this.vendorCategoryId = vendorCategoryId;
    }
}
