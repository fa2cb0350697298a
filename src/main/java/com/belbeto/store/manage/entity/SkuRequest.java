/*
 * Request body for a product and its SKUs. It adds SKU, attribute and spec lists and category
 * display names to the shared fields of SkuRequestBase; Data here is the member class inherited
 * from SkuRequestBase. The two full constructors both forward the same ten values to the base
 * class. They differ only in whether they also take the spec list or the two category names.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class SkuRequest extends SkuRequestBase {

    private List<SkuData> skuList;
    /**
     * Exposed through getAttributeList and setAttributeList, so the accessor names and the field
     * name differ.
     */
    private List<SkuRequestAttribute> optionList;

    private String categoryPName;
    private String categoryName;

    //商品规格  SkuId是Id字段
    private List<Data> productSpecList;

    public List<Data> getProductSpecList() {
        return productSpecList;
    }

    /**
     * Keeps the two names in this class but hands the two ids to the base class setters, so the
     * ids live in SkuRequestBase state.
     */
    public void setCategory(String categoryPName, String categoryName, String categoryPid, String categoryId) {
        this.categoryPName = categoryPName;
        this.categoryName = categoryName;
        setCategoryPid(categoryPid);
        setCategoryId(categoryId);
    }

    public List<SkuRequestAttribute> getAttributeList() {
        return optionList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPName() {
        return categoryPName;
    }

    public void setAttributeList(List<SkuRequestAttribute> attributeList) {
        this.optionList = attributeList;
    }

    public void setCategoryPName(String categoryPName) {
        this.categoryPName = categoryPName;
    }

    public void setProductSpecList(List<Data> productSpecList) {
        this.productSpecList = productSpecList;
    }

    public void setSkuList(List<SkuData> skuList) {
        this.skuList = skuList;
    }

    /**
     * Leaves every list and name null; callers fill them through setters.
     */
    public SkuRequest() {
    }


    public List<SkuData> getSkuList() {
        return skuList;
    }

    public SkuRequest(String productOrigin, String expiryDate, String storageMethod, String productBrief,
                      String categoryPid, String shopId, String productUnit,
                      String productName, String categoryId, String expiryUnit, List<SkuRequestBase.Data> productSpecList) {
        super(productOrigin, expiryDate, storageMethod, productBrief, categoryPid, shopId, productUnit, productName, categoryId, expiryUnit);
        this.productSpecList = productSpecList;
    }

    public SkuRequest(String productOrigin, String expiryDate, String storageMethod, String productBrief, String categoryPid,
                      String shopId, String productUnit, String productName,
                      String categoryId, String expiryUnit, String categoryPName, String categoryName) {
        super(productOrigin, expiryDate, storageMethod, productBrief, categoryPid, shopId, productUnit, productName, categoryId, expiryUnit);
        this.categoryPName = categoryPName;
        this.categoryName = categoryName;
    }


}
