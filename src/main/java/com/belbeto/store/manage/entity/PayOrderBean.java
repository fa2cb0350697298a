/*
 * Represents one paid order row for a multi-type list. The type field doubles as the view type
 * through getItemType. The stored price becomes a two-decimal string on read, while the other
 * fields pass through unchanged.
 */
package com.belbeto.store.manage.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class PayOrderBean implements MultiItemEntity {
    private double actualPrice;
    private String name;
    private String orderId;
    private String payTime;
    private String picUrl;
    private int type;
    /**
     * Public with no getter or setter, so it is read and written directly on the instance.
     */
    public String orderStatus;

    /**
     * Zero or negative amounts, including the unset default, return "0.00" without calling the
     * helpers. Otherwise the double is passed to NumberUtils.divideScale with divisor 100d and
     * scale 2, then formatted by NumberFormatter2.formatFloor2.
     */
    public String getActualPrice() {
        if (actualPrice <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(actualPrice, 100d, 2));
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
