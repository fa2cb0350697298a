/*
 * Bundles the parameters of one paged order query: page number and size, order type, order number,
 * two time ranges, an order status, a settlement status, a mobile-or-name search text and a count
 * flag. Every accessor reads or replaces a field unchanged.
 */
package com.belbeto.store.lifecircle.entity;

public class QueryBean {

    /**
     * Paging ints start at 0 until set. Nothing here checks that pageSize is positive or that
     * pageNum is in any range.
     */
    private int pageNum;
    private int pageSize;
    private int orderType;
    private String orderSn;
    /**
     * Times are free-form strings, and no check ties a start time to its end time.
     */
    private String startTime;
    private String endTime;
    private String startGroupSuccessTime;
    private String endGroupSuccessTime;
    /**
     * The order status is text while settleStatus is an int, so an unset order status is null but
     * an unset settleStatus is 0.
     */
    private String orderStatus;
    private int settleStatus;
    /**
     * One field holds either a mobile number or a name; the bean does not record which.
     */
    private String mobileOrName;
    private int searchCountFlag;


    public String getEndGroupSuccessTime() {
        return endGroupSuccessTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMobileOrName() {
        return mobileOrName;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSearchCountFlag() {
        return searchCountFlag;
    }

    public int getSettleStatus() {
        return settleStatus;
    }

    public String getStartGroupSuccessTime() {
        return startGroupSuccessTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndGroupSuccessTime(String endGroupSuccessTime) {
        this.endGroupSuccessTime = endGroupSuccessTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMobileOrName(String mobileOrName) {
        this.mobileOrName = mobileOrName;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchCountFlag(int searchCountFlag) {
        this.searchCountFlag = searchCountFlag;
    }

    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }

    public void setStartGroupSuccessTime(String startGroupSuccessTime) {
        this.startGroupSuccessTime = startGroupSuccessTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
