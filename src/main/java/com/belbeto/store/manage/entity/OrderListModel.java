package com.belbeto.store.manage.entity;

/**
 * Request body of the settle lists and totals (getSettledPage, getSettledCount, getSettledDetailTotal):
 * settle status, date range, order type and page. A field left null is not sent.
 */
public class OrderListModel {
    private Integer settleStatus;
    private String startDate;
    private String endDate;
    private Integer type;
    private Integer pageNum;
    private Integer pageSize;
    private Integer pageIndex;

    public void setSettleStatus(Integer settleStatus) {
        this.settleStatus = settleStatus;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }
}
