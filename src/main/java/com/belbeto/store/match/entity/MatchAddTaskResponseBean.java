/*
 * Carries the result of adding a task: the task id, the order id and a price held as a long.
 */
package com.belbeto.store.match.entity;

import java.io.Serializable;

public class MatchAddTaskResponseBean implements Serializable {

    private String merchantTaskId;
    /**
     * Stored as sent, with no unit conversion or formatting in this class.
     */
    private long price;
    private String orderId;

    public String getMerchantTaskId() {
        return merchantTaskId;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPrice() {
        return price;
    }

    public void setMerchantTaskId(String merchantTaskId) {
        this.merchantTaskId = merchantTaskId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
