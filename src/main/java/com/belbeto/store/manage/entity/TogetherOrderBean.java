/*
 * List item for a multi-type adapter: getItemType returns orderType, so the order type chooses the
 * row layout. Setting orderType changes both the type and the layout.
 */
package com.belbeto.store.manage.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TogetherOrderBean implements MultiItemEntity {

    //    订单类型：1待接单,2待体现时间,3已超时,4待取货,5待结算,6配送中，7已送达
    private int orderType;
    private String goodName;

    public TogetherOrderBean(int orderType, String goodName) {
        this.orderType = orderType;
        this.goodName = goodName;
    }

    public String getGoodName() {
        return goodName;
    }

    /**
     * Each distinct orderType needs a layout registered in the adapter.
     */
    @Override
    public int getItemType() {
        return orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
