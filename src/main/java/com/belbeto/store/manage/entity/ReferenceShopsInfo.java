/*
 * Pairs one existing shop id with a list of ReferenceShopBean entries. The list is stored and
 * returned by reference, so changes a caller makes to it show in this object. It stays null until
 * set.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class ReferenceShopsInfo {

    private String existingShopId;
    private List<ReferenceShopBean> shopFlagInfoVos;

    public String getExistingShopId() {
        return existingShopId;
    }

    public List<ReferenceShopBean> getShopFlagInfoVos() {
        return shopFlagInfoVos;
    }

    public void setExistingShopId(String existingShopId) {
        this.existingShopId = existingShopId;
    }

    public void setShopFlagInfoVos(List<ReferenceShopBean> shopFlagInfoVos) {
        this.shopFlagInfoVos = shopFlagInfoVos;
    }
}
