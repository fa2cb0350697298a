/*
 * Holds one page of T items with its page number, page size, page count, total item count and
 * hasNextPage flag, all read-only.
 */
package com.belbeto.store.manage.entity.set;

import java.util.List;

/**
 * 分页数据
 */
public class CommonPage<T> {
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;
    private boolean hasNextPage;
    /**
     * Holds only this page's items, while total counts the items across all pages.
     */
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public int getPageSize() {
        return pageSize;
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
