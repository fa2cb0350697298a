/*
 * Holds the page number, page size and shareVipId of a group leader's order page request; the
 * class has setters only.
 */
package com.belbeto.store.manage.entity.dto;

/**
 * Body of the group leader's order page request.
 */
public class GroupOrderDto {
    /**
     * Both paging ints stay 0 until their setters run.
     */
    private int pageNum;
    private int pageSize;
    private String shareVipId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShareVipId(String shareVipId) {
        this.shareVipId = shareVipId;
    }
}
