/*
 * Wraps a list of product SKU id strings, read through getSkuIdList.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

/**
 * 商品 sku id 列表
 */
public class WrapSkuIdBean {
    private List<String> skuIdList;

    public List<String> getSkuIdList() {
        return skuIdList;
    }
}
