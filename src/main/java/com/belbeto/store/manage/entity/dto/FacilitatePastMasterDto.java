/*
 * Builds the influencer list request from a shop id, an audit status and the page wanted, each
 * assigned through its own setter.
 */
package com.belbeto.store.manage.entity.dto;

/**
 * 达人列表的请求参数，auditStatus 1 待审核
 */
public class FacilitatePastMasterDto {
    private String shopId;
    /**
     * Stays 0 until setAuditStatus runs; 1 asks for entries waiting for review.
     */
    private int auditStatus;
    private int pageNum;
    private int pageSize;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
