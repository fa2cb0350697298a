/*
 * One page of OfflineOrderData records, with hasNextPage saying whether another page follows.
 */
package com.belbeto.store.home.entity;

import java.util.List;

/**
 * 到店收款订单分页数据
 */
public class OfflineOrderBean {
    private boolean hasNextPage;
    private List<OfflineOrderData> records;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<OfflineOrderData> getRecords() {
        return records;
    }
}
