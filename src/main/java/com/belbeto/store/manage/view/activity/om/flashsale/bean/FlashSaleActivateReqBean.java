/*
 * Plain data holder with public fields for a flash sale activation request: parent category, SKU,
 * discount price, shop and single quantities, and start and stop dates.
 */
package com.belbeto.store.manage.view.activity.om.flashsale.bean;

/**
 * 闪售
 */
public class FlashSaleActivateReqBean {
    public String parentCategoryId;
    public String shopSkuId;
    public String discountPrice;
    public int shopQuantity;
    public int singleQuantity;
    public String startDate;
    public String stopDate;
}
