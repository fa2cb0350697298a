/*
 * Carries two shop identifiers and a list of SKU id strings, all set by the constructor and
 * replaceable through the setters.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.ArrayList;

public class QlAddGoodsDto {
    private String flagShopId;
    private String shopId;
    /**
     * Declared as ArrayList rather than List, so the constructor and setter only accept that
     * concrete class; a List from another source must be wrapped first.
     */
    private ArrayList<String> skuIdList;

    /**
     * Both ids come before the list, which is the reverse of QlAddCategoryDto's constructor even
     * though the fields match.
     */
    public QlAddGoodsDto(String flagShopId, String shopId, ArrayList<String> skuIdList) {
        this.flagShopId = flagShopId;
        this.shopId = shopId;
        this.skuIdList = skuIdList;
    }

    public String getFlagShopId() {
        return this.flagShopId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public ArrayList<String> getSkuIdList() {
        return this.skuIdList;
    }

    public void setFlagShopId(String flagShopId) {
        this.flagShopId = flagShopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSkuIdList(ArrayList<String> skuIdList) {
        this.skuIdList = skuIdList;
    }
}
