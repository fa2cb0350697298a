/*
 * Holds an order's id, price, visit count and rescind flag, and adds two display forms: the price
 * as yuan text and the visit count as a string.
 */
package com.belbeto.store.partner.bean;

import app.toast.NumberUtils;

public class InfoBean {

    private boolean needRescind;
    private String orderId;
    private long price;
    private long visitNum;

    public String getOrderId() {
        return orderId;
    }

    public long getPrice() {
        return price;
    }

    /**
     * Price prefixed with the yuan sign after NumberUtils.formatMoney.
     */
    public String getPriceStr() {
        return "￥" + NumberUtils.fenToYuanNonNegative(price);
    }

    public String getVisitNum() {
        // Concatenating with an empty string turns the long into its decimal text, so 0 gives "0".
        return visitNum + "";
    }

    public boolean isNeedRescind() {
        return needRescind;
    }
}
