/*
 * Holds one goods item keyed by spec id, with a title, picture url and retail price kept as text,
 * each with a plain getter and setter and no conversion.
 */
package com.belbeto.store.manage.entity;

public class QlGoodsBeanNew {

    private String picUrl;
    private String productTitle;
    /**
     * A string, so no currency arithmetic or rounding happens here.
     */
    private String retailPrice;
    private String specId;


    public String getPicUrl() {
        return picUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getSpecId() {
        return specId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
}
