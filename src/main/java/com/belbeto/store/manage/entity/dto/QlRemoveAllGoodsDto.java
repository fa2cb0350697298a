/*
 * Holds only the two shop identifiers, set by the constructor and changeable through setters; no
 * list of items is involved.
 */
package com.belbeto.store.manage.entity.dto;

public class QlRemoveAllGoodsDto {
    private String flagShopId;
    private String shopId;

    /**
     * Both parameters are Strings, so passing them in the wrong order compiles without error.
     */
    public QlRemoveAllGoodsDto(String flagShopId, String shopId) {
        this.flagShopId = flagShopId;
        this.shopId = shopId;
    }

    public String getFlagShopId() {
        return this.flagShopId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setFlagShopId(String flagShopId) {
        this.flagShopId = flagShopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
