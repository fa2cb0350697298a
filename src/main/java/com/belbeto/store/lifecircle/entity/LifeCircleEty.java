/*
 * Generic page that is also a BaseResponseEntity, so one object carries both the response fields
 * and the items. total is kept as a string, and setList lets callers replace the items after
 * parsing.
 */
package com.belbeto.store.lifecircle.entity;

import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import java.util.List;

/**
 * 分页数据；也可直接作为返回数据解析
 */
public class LifeCircleEty<T> extends BaseResponseEntity {
    private String total;
    private boolean hasNextPage;
    private List<T> list;

    public String getTotal() {
        return total;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
