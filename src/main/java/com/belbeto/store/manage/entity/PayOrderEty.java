/*
 * Holds one page of payment orders as PayOrderBean items, plus hasNextPage telling whether more
 * follow.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

/**
 * 收款订单分页数据
 */
public class PayOrderEty {
    private boolean hasNextPage;
    private List<PayOrderBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<PayOrderBean> getList() {
        return list;
    }
}
