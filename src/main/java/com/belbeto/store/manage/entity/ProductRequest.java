/*
 * Carries the paging and filter values for a product list query, all set once through the
 * constructor; the fields are private with no accessors, so outside code can reach them only
 * through reflection.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class ProductRequest {

    // 商品所属的目录id
    private List<String> categoryIdList;
    private int pageSize;
    private int pageNum;
    private int standDown;
    private int isOutStock;
    private String goodsName;


    public ProductRequest(List<String> categoryIdList, int pageSize, int pageNum, int standDown, int isOutStock,String goodsName) {
        this.categoryIdList = categoryIdList;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.standDown = standDown;
        this.isOutStock = isOutStock;
        this.goodsName = goodsName;
    }

}
