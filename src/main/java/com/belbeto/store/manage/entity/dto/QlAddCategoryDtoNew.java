/*
 * Pairs two string lists, spec ids and retail prices, passed in through the constructor and
 * exposed through plain accessors.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.List;

public class QlAddCategoryDtoNew {
    private List<String> retailPrice;
    private List<String> specId;

    /**
     * Spec ids come before prices. Nothing here checks that the two lists have the same length or
     * that matching positions belong together.
     */
    public QlAddCategoryDtoNew(List<String> specId, List<String> retailPrice) {
        this.specId = specId;
        this.retailPrice = retailPrice;
    }

    public List<String> getRetailPrice() {
        return this.retailPrice;
    }

    public List<String> getSpecId() {
        return this.specId;
    }

    public void setRetailPrice(List<String> retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSpecId(List<String> specId) {
        this.specId = specId;
    }
}
