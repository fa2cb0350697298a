/*
 * Holds a page request for optional goods, filtered by shop, categories and, when given, goods
 * name and flag shop id. Page number and goods name are set only through the constructors and have
 * no accessors.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.List;

public class OptionalPageDto {

    private int pageNum;
    private String shopId;
    private List<String> categoryIdList;
    private String flagShopId;
    private String goodsName;

    /**
     * Leaves goodsName and flagShopId null. Use the four-argument constructor to pass a name.
     */
    public OptionalPageDto(int pageNum, String shopId, List<String> categoryIdList) {
        this.pageNum = pageNum;
        this.shopId = shopId;
        this.categoryIdList = categoryIdList;
    }

    public List<String> getCategoryIdList() {
        return categoryIdList;
    }

    public String getFlagShopId() {
        return flagShopId;
    }

    public String getShopId() {
        return shopId;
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

    /**
     * Same as the three-argument constructor but also sets goodsName. flagShopId still needs its
     * setter.
     */
    public OptionalPageDto(int pageNum, String shopId, List<String> categoryIdList, String goodsName) {
        this.pageNum = pageNum;
        this.shopId = shopId;
        this.categoryIdList = categoryIdList;
        this.goodsName = goodsName;
    }
}
