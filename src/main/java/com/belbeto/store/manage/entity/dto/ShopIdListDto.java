/*
 * Holds a shop id with page number and page size for a paged query by shop; the values are set
 * through setters only.
 */
package com.belbeto.store.manage.entity.dto;

/**
 * 按店铺分页查询的请求参数
 */
public class ShopIdListDto {
    private String shopId;
    private int pageNum;
    private int pageSize;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
