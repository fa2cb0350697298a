/*
 * Holds one page of settlement orders as SettleOrderBean items, plus hasNextPage telling whether
 * more follow.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

/**
 * 结算订单分页数据
 */
public class SettleOrderEty {
    private boolean hasNextPage;
    private List<SettleOrderBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<SettleOrderBean> getList() {
        return list;
    }
}
