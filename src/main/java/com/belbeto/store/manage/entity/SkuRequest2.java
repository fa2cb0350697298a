/*
 * Carries a spec list together with a shop id and a product id. The product id is stored in the
 * field named id, and nothing in this class reads the values back.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class SkuRequest2 {
    private List<SkuRequestBase.Data> productSpecList;
    private String shopId;
    private String id;

    public SkuRequest2(List<SkuRequestBase.Data> productSpecList, String shopId, String productId) {
        this.productSpecList = productSpecList;
        this.shopId = shopId;
        this.id = productId;
    }

}
