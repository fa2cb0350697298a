/*
 * Pairs a total amount with a PayOrderEty page object that is passed through untouched. The total
 * is returned as a two-decimal string, and values of 0 or less give "0.00".
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class PayResultBean {
    private int actualSum;
    private PayOrderEty page;

    public String getActualSum() {
        if (actualSum <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(actualSum, 100d, 2));
    }

    public PayOrderEty getPage() {
        return page;
    }

    public void setActualSum(int actualSum) {
        this.actualSum = actualSum;
    }

    public void setPage(PayOrderEty page) {
        this.page = page;
    }
}
