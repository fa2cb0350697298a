/*
 * Holds a title, an order number, a time and a commission amount string. The amount is stored raw
 * and converted only when read through its getter, while toString prints the raw stored text.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class ServiceCommissionDetailBean {

    private String title;
    private String orderSn;
    private String commissionTime;
    private String shopCommissionAmount;

    public String getCommissionTime() {
        return commissionTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * Double.parseDouble throws NumberFormatException on text that is not a number and
     * NullPointerException when the amount was never set. The amount should therefore be read only
     * after a numeric value has been stored. For example, a stored "1234" reads as 12.34.
     */
    public String getShopCommissionAmount() {
        // stored amount divided by 100, formatted with two decimals
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(shopCommissionAmount), 100.0, 2));
    }

    public String getTitle() {
        return title;
    }

    public void setCommissionTime(String commissionTime) {
        this.commissionTime = commissionTime;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setShopCommissionAmount(String shopCommissionAmount) {
        this.shopCommissionAmount = shopCommissionAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ServiceCommissionDetailBean{" +
                "title='" + title + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", commissionTime='" + commissionTime + '\'' +
                ", shopCommissionAmount='" + shopCommissionAmount + '\'' +
                '}';
    }
}
