/*
 * A page of DetailProduct items under list, plus hasNextPage for whether another page can be
 * fetched.
 */
package com.belbeto.store.home.entity;

import java.util.List;

/**
 * 商品分页数据
 */
public class ProductEty {
    private boolean hasNextPage;
    private List<DetailProduct> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<DetailProduct> getList() {
        return list;
    }
}
