/*
 * Groups two shop identifiers with a list of category id strings. The values are set once through
 * the constructor and can be replaced later through the setters; nothing is checked or copied.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.List;

public class QlAddCategoryDto {
    private String flagShopId;
    private String shopId;
    private List<String> shopSkuCategoryIds;

    /**
     * The list comes first here, before the two String ids, so swapping flagShopId and shopId at a
     * call site still compiles and goes unnoticed.
     */
    public QlAddCategoryDto(List<String> shopSkuCategoryIds, String flagShopId, String shopId) {
        // Only the caller's list reference is stored, so later changes to that list show through
        // getShopSkuCategoryIds.
        this.shopSkuCategoryIds = shopSkuCategoryIds;
        this.flagShopId = flagShopId;
        this.shopId = shopId;
    }

    public String getFlagShopId() {
        return this.flagShopId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public List<String> getShopSkuCategoryIds() {
        return this.shopSkuCategoryIds;
    }

    public void setFlagShopId(String flagShopId) {
        this.flagShopId = flagShopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopSkuCategoryIds(List<String> shopSkuCategoryIds) {
        this.shopSkuCategoryIds = shopSkuCategoryIds;
    }
}
