/*
 * Carries three Gson-mapped counters. Two come back as ints, while the order sum is returned as
 * formatted text.
 */
package com.belbeto.store.manage.entity;

import com.google.gson.annotations.SerializedName;
import app.util.DecimalUtils;
import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class PinOrderSummaryBean implements Serializable {
    @SerializedName("mainNum")
    private int mainNum;
    @SerializedName("orderNum")
    private int orderNum;
    /**
     * Has no setter, so Gson fills it through the serialized name.
     */
    @SerializedName("orderSum")
    private int orderSum;

    public int getMainNum() {
        return mainNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getOrderSum() {
        if (orderSum <= 0) {
            return "0.00";
        } else {
            // 10000 * 100 is 1,000,000, and it serves as both the threshold and the divisor. For
            // example, 2,500,000 is divided as strings by "1000000" at scale 2 with rounding down,
            // then "w" is appended.
            if (orderSum >= 10000 * 100) {
                return DecimalUtils.getInstance().divideRoundDown("" + orderSum, (10000 * 100) + "", 2) + "w";
            }
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(orderSum, 100d, 2));
        }
    }

    public void setMainNum(int mainNum) {
        this.mainNum = mainNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
