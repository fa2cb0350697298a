/*
 * hasNextPage defaults to false, so an unset value reads as the last page.
 */
package com.belbeto.store.base.entity;

/**
 * 分页数据的公共部分，列表由子类声明
 */
public class BasePageBean {
    private boolean hasNextPage;

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
