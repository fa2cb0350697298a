/*
 * Carries a shop's delivery fee settings. A list of price bands, each a DeliveryFeeRangeNewDto,
 * sits alongside one OverOrderDeliveryFeeDto for the extra fees, plus a setting type code and a
 * minimum order price. The list is stored by reference. Fields are stored as given with no
 * cross-checks.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.List;

/**
 * 编辑运费实体类
 */
public class OrderDeliveryFeeDto {
    private List<DeliveryFeeRangeNewDto> baseParamList;
    private int deliverySettingType;
    private OverOrderDeliveryFeeDto overParam;
    /**
     * A long that has a setter but no getter in this class.
     */
    private long sendOutPrice;
    private String shopId;

    public List<DeliveryFeeRangeNewDto> getBaseParamList() {
        return baseParamList;
    }

    public int getDeliverySettingType() {
        return deliverySettingType;
    }

    public OverOrderDeliveryFeeDto getOverParam() {
        return overParam;
    }

    public String getShopId() {
        return shopId;
    }

    public void setBaseParamList(List<DeliveryFeeRangeNewDto> baseParamList) {
        this.baseParamList = baseParamList;
    }

    public void setDeliverySettingType(int deliverySettingType) {
        this.deliverySettingType = deliverySettingType;
    }

    public void setOverParam(OverOrderDeliveryFeeDto overParam) {
        this.overParam = overParam;
    }

    public void setSendOutPrice(long sendOutPrice) {
        this.sendOutPrice = sendOutPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
