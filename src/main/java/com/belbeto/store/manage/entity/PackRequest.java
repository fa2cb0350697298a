/*
 * Bundles packing settings into one object; the constructor sets every field once, and with no
 * getters or setters the values cannot be read back or changed through this class.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class PackRequest {
    private String shopId;
    private String packRate;
    private String orderRate;//订单比例
    private int packType;
    private int isSwitch;
    private List<PackData> categoryParamList;

    /**
     * Stores the passed list reference itself, so later changes to that list also show up in this
     * request.
     */
    public PackRequest(String shopId, String packRate, String orderRate, int packType, int isSwitch, List<PackData> categoryParamList) {
        this.shopId = shopId;
        this.packRate = packRate;
        this.orderRate = orderRate;
        this.packType = packType;
        this.isSwitch = isSwitch;
        this.categoryParamList = categoryParamList;
    }
}
