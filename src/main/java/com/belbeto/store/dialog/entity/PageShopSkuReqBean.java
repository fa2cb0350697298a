/*
 * Carries the page number, page size, goods-name filter and category-label-id filter for a paged
 * shop SKU request.
 */
package com.belbeto.store.dialog.entity;

import java.util.List;

public class PageShopSkuReqBean {

    public int pageNum;
    public int pageSize;
    public String goodsName;
    public List<String> categoryLabelId;

}
