/*
 * Adds a list payload of T items to the shared BaseResponseEntity response envelope.
 */
package com.belbeto.store.network;

import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import java.util.List;

/**
 * 返回列表的数据
 */
public class ListEty<T> extends BaseResponseEntity {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
