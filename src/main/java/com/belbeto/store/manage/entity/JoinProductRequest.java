/*
 * Describes one paged product query: label ids, goods name, stock and delisting flags, paging,
 * shop id and keyword. The values are filled in by the constructor and setters and read back
 * through getters. The constructor sets six fields, so keyword stays null and shopId stays 0 until
 * their setters run.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class JoinProductRequest {
    private List<String> categoryLabelId;/*商品的活动标签，标签的ID列表*/

    private String goodsName;
    private int isOutStock;/*是否库存充足*/
    private String keyword;
    private int pageNum;
    private int pageSize;
    private int shopId;
    private int standDown;/*是否下架*/

    /**
     * Takes pageSize before pageNum, the reverse of the field order, so swapping those two
     * arguments quietly asks for the wrong page. Keyword and shopId are not parameters.
     */
    public JoinProductRequest(List<String> categoryLabelId, int pageSize, int pageNum, int standDown, int isOutStock, String goodsName) {
        this.categoryLabelId = categoryLabelId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.standDown = standDown;
        this.isOutStock = isOutStock;
        this.goodsName = goodsName;
    }

    public List<String> getCategoryLabelId() {
        return this.categoryLabelId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public int getIsOutStock() {
        return this.isOutStock;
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

    public void setIsOutStock(int isOutStock) {
        this.isOutStock = isOutStock;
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
