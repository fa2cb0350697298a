/*
 * Adds a single payload object of type T to the shared BaseResponseEntity response envelope.
 */
package com.belbeto.store.network;

import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

/**
 * 返回单个对象的数据
 */
public class ObjectEty<T> extends BaseResponseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
