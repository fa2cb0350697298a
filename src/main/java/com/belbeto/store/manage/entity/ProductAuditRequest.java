/*
 * Packs query parameters for a paged, filtered product list. There are no getters, so the values
 * can be read only through reflection, for example by a JSON serializer.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class ProductAuditRequest {
    //商品类别
    private List<String> categoryIdList;
    //每页条数
    private int pageSize;
    //当前页
    private int pageNum;
    //门店id
    private String shopId;
    //商品名称
    private String goodsName;

    private int shopType;

    public ProductAuditRequest(List<String> categoryIdList, int pageSize, int pageNum, String shopId, String goodsName) {
        this.categoryIdList = categoryIdList;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.shopId = shopId;
        this.goodsName = goodsName;
        // The five-argument form fixes shopType at 1. Use the six-argument constructor to send any
        // other value.
        shopType = 1;
    }

    public ProductAuditRequest(List<String> categoryIdList, int pageSize, int pageNum, String shopId, String goodsName,int shopType) {
        this.categoryIdList = categoryIdList;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.shopId = shopId;
        this.goodsName = goodsName;
        this.shopType = shopType;
    }
}
