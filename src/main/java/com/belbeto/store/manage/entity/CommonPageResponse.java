/*
 * Wraps one page of results of type T: the items, and hasNextPage telling whether another page
 * follows.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

/**
 * 分页数据
 */
public class CommonPageResponse<T> {
    private boolean hasNextPage;
    private List<T> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<T> getList() {
        return list;
    }
}
