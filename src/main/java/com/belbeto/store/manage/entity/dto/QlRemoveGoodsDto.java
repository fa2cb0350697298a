/*
 * Carries two shop identifiers and an ArrayList of SKU id strings, the same shape as
 * QlAddGoodsDto.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.ArrayList;

public class QlRemoveGoodsDto {
    private String flagShopId;
    private String shopId;
    /**
     * The field is named shopSkuId, but its accessors are getSkuIdList and setSkuIdList. Anything
     * that derives property names from the getters and setters sees skuIdList, not shopSkuId.
     */
    private ArrayList<String> shopSkuId;

    public QlRemoveGoodsDto(String flagShopId, String shopId, ArrayList<String> skuIdList) {
        this.flagShopId = flagShopId;
        this.shopId = shopId;
        this.shopSkuId = skuIdList;
    }

    public String getFlagShopId() {
        return this.flagShopId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public ArrayList<String> getSkuIdList() {
        return this.shopSkuId;
    }

    public void setFlagShopId(String flagShopId) {
        this.flagShopId = flagShopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSkuIdList(ArrayList<String> skuIdList) {
        this.shopSkuId = skuIdList;
    }
}
