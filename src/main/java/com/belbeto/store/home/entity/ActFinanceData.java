/*
 * Holds activity finance totals as integer minor units. The getters return them as display strings
 * divided by 100 to two places, and any zero or negative amount returns "0.00". The order count is
 * returned as a plain int. Gson maps the fields by their SerializedName keys.
 */
package com.belbeto.store.home.entity;

import app.toast.NumberUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActFinanceData implements Serializable {

    //累计入驻活动收入
    @SerializedName("entryIncome")
    private int entryIncome;

    @SerializedName("actIncome")
    private int actIncome;

    @SerializedName("waitSettledAmount")
    private int waitSettledAmount;

    @SerializedName("settledAmount")
    private int settledAmount;

    //总订单数
    @SerializedName("orderNum")
    private int orderNum;


    public String getActIncome() {
        if (actIncome <= 0) {
            return "0.00";
        }
        // From 1,000,000 upward the amount is divided by 1,000,000 and rounded down to two places
        // with a "w" suffix, so 12,345,678 gives 12.34w. Below that, 1990 is divided to 19.9 and
        // then passed to formatDecimal.
        if (actIncome >= 1000000) {
            return DecimalUtils.getInstance().divideRoundDown("" + actIncome, "1000000", 2) + "w";
        }
        return NumberFormatter2.formatDecimal(NumberUtils.divideScale(actIncome, 100.0, 2));
    }

    public String getEntryIncome() {
        if (entryIncome <= 0) {
            return "0.00";
        }
        // Unlike getActIncome there is no short form, so even very large values go through the
        // divide-by-100 formatting.
        return NumberFormatter2.formatDecimal(NumberUtils.divideScale(entryIncome, 100.0, 2));
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getSettledAmount() {
        if (settledAmount <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatDecimal(NumberUtils.divideScale(settledAmount, 100.0, 2));
    }

    public String getWaitSettledAmount() {
        if (waitSettledAmount <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatDecimal(NumberUtils.divideScale(waitSettledAmount, 100.0, 2));
    }

    public void setActIncome(int actIncome) {
        this.actIncome = actIncome;
    }

    public void setEntryIncome(int entryIncome) {
        this.entryIncome = entryIncome;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSettledAmount(int settledAmount) {
        this.settledAmount = settledAmount;
    }

    public void setWaitSettledAmount(int waitSettledAmount) {
        this.waitSettledAmount = waitSettledAmount;
    }
}
