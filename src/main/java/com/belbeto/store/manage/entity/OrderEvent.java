/*
 * Event value carrying a page number and a refresh flag. The fields are public and also have
 * accessors.
 */
package com.belbeto.store.manage.entity;

public class OrderEvent {

    /**
     * Defaults to 0 when never set.
     */
    public int pagNo;
    public boolean orderRefresh;

    public int getPagNo() {
        return pagNo;
    }

    public boolean isOrderRefresh() {
        return orderRefresh;
    }

    public void setOrderRefresh(boolean orderRefresh) {
        this.orderRefresh = orderRefresh;
    }

    public void setPagNo(int pagNo) {
        this.pagNo = pagNo;
    }
}
