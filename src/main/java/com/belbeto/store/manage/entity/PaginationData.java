/*
 * Carries one page of T items with its page number, the total count and a hasNextPage flag.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

/**
 * 分页数据
 */
public class PaginationData<T> {
    private int pageNum;
    private int total;
    private boolean hasNextPage;
    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through getList.
     */
    public List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<T> getList() {
        return list;
    }
}
