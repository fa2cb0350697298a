/*
 * Holds the page number, page size, shop id, message type and sources used to request one page of
 * a shop's messages; the class has setters only.
 */
package com.belbeto.store.message.entity.dto;

/**
 * Request of one page of a shop's messages of one type.
 */
public class MessageDto {
    private int pageNum;
    private int pageSize;
    private String shopId;
    private int type;
    /**
     * Every int here stays 0 until its setter runs.
     */
    private int sources;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSources(int sources) {
        this.sources = sources;
    }
}
