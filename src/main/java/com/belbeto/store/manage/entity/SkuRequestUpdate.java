/*
 * Pairs a product payload and a spec payload, both typed Object, with no getters.
 */
package com.belbeto.store.manage.entity;

public class SkuRequestUpdate {

    private Object product;
    private Object productSpec;

    public SkuRequestUpdate(Object product, Object productSpec) {
        this.product = product;
        this.productSpec = productSpec;
    }
}
