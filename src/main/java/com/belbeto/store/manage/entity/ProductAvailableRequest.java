/*
 * Carries category, paging and name filters for a product query, like ProductAuditRequest but
 * without shop id and shop type. With no getters, the fields are reachable only through
 * reflection.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class ProductAvailableRequest {
    //商品类别
    private List<String> categoryIdList;
    //每页条数
    private int pageSize;
    //当前页
    private int pageNum;

    //商品名称
    private String goodsName;

    public ProductAvailableRequest(List<String> categoryIdList, int pageSize, int pageNum, String goodsName) {
        this.categoryIdList = categoryIdList;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.goodsName = goodsName;
    }
}
