/*
 * Describes the same kind of paged product query as JoinProductRequest, but without the stock
 * flag: label ids, goods name, delisting flag, paging, keyword and shop id, held in fields with
 * plain accessors. Only the constructor's five arguments are set when an instance is created.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class JoinProductRequest2 {
    private List<String> categoryLabelId;/*商品的活动标签，标签的ID列表*/

    private String goodsName;
    private String keyword;
    private int pageNum;
    private int pageSize;
    private int shopId;
    private int standDown;/*是否下架*/

    /**
     * Argument order is pageSize then pageNum, reversed from the fields. Keyword stays null and
     * shopId stays 0 until their setters are called.
     */
    public JoinProductRequest2(List<String> categoryLabelId, int pageSize, int pageNum, int standDown, String goodsName) {
        this.categoryLabelId = categoryLabelId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.standDown = standDown;
        this.goodsName = goodsName;
    }

    public List<String> getCategoryLabelId() {
        return this.categoryLabelId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getShopId() {
        return this.shopId;
    }

    public int getStandDown() {
        return this.standDown;
    }

    public void setCategoryLabelId(List<String> categoryLabelId) {
        this.categoryLabelId = categoryLabelId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setStandDown(int standDown) {
        this.standDown = standDown;
    }
}
