/*
 * Holds one shop label: id, name, shop id and an integer label category, each with a getter and
 * setter. Serializable, so it can be passed as a Serializable extra.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class VendorCategoryBean implements Serializable {
    private String id;
    private String labelName;
    private String shopId;
    /**
     * Reads 0 when never set.
     */
    private int labelCategory;

    public String getId() {
        return id;
    }

    public int getLabelCategory() {
        return labelCategory;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelCategory(int labelCategory) {
        this.labelCategory = labelCategory;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
