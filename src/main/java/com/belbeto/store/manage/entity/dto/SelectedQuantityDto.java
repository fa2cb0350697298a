/*
 * Holds two shop identifiers and a list of category id strings. The constructor fills all three,
 * and the setters replace them one at a time.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.List;

public class SelectedQuantityDto {
    private List<String> categoryIdList;
    private String flagShopId;
    private String shopId;

    /**
     * The order is flagShopId, shopId, then the list. The same three values appear in
     * QlAddCategoryDto's constructor with the list first.
     */
    public SelectedQuantityDto(String flagShopId, String shopId, List<String> categoryIdList) {
        this.flagShopId = flagShopId;
        this.shopId = shopId;
        this.categoryIdList = categoryIdList;
    }

    public List<String> getCategoryIdList() {
        return this.categoryIdList;
    }

    public String getFlagShopId() {
        return this.flagShopId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setCategoryIdList(List<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setFlagShopId(String flagShopId) {
        this.flagShopId = flagShopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
