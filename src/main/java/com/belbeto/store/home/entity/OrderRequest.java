/*
 * Paging query for an order list: status codes to match, page size and number, a request-source
 * code and a shop id, all fixed by the constructor and only read back through getters.
 */
package com.belbeto.store.home.entity;

public class OrderRequest {
    /**
     * The array reference is stored and returned as is, so later changes the caller makes to its
     * array show through getOrderStatusList.
     */
    private int[] orderStatusList;
    private int pageSize, pageNum, requestSource;
    private String shopId;

    public OrderRequest(int[] orderStatusList, int pageSize, int pageNum, int requestSource, String shopId) {
        this.orderStatusList = orderStatusList;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.requestSource = requestSource;
        this.shopId = shopId;
    }

    public int[] getOrderStatusList() {
        return orderStatusList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRequestSource() {
        return requestSource;
    }

    public String getShopId() {
        return shopId;
    }
}
