/*
 * A page of OrderData held under list, with hasNextPage telling whether more pages follow.
 */
package com.belbeto.store.home.entity;

import java.util.List;

/**
 * 订单分页数据
 */
public class OrderEty {
    private boolean hasNextPage;
    private List<OrderData> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<OrderData> getList() {
        return list;
    }
}
