package com.belbeto.store.wallet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a list of WaitAccountBean entries with an int total amount; the setter keeps the caller's
 * list reference, and getDataList returns null until a list is set.
 */
public class WaitAccountTotalBean implements Serializable {
    private List<WaitAccountBean> dataList;
    private int totalAmount;

    public List<WaitAccountBean> getDataList() {
        return dataList;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setDataList(List<WaitAccountBean> dataList) {
        this.dataList = dataList;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
