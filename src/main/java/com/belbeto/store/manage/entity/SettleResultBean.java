/*
 * Wraps a settlement query result: four money totals held as ints scaled by 100, a message, and a
 * page object that Gson fills from one of three JSON keys. Each total getter returns "0.00" for
 * zero or less, and otherwise divides by 100.0 at scale 2 and formats with formatFloor2.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;
import com.google.gson.annotations.SerializedName;

public class SettleResultBean {
    private int actualPrice;
    private int isSettlePrice;
    private int listPrice;
    private String message;

    /**
     * Gson reads "pageInfo", or either alternate "page" or "pages", into this field. If more than
     * one of these keys appears, the last one Gson reads wins.
     */
    @SerializedName(value = "pageInfo", alternate = {"page","pages"})
    private SettleOrderEty pageInfo;
    private int waitSettlePrice;

    public String getActualPrice() {
        if (actualPrice <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(actualPrice,100.0,2));
    }

    public String getIsSettlePrice() {
        if (isSettlePrice <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(isSettlePrice,100.0,2));
    }

    public String getListPrice() {
        if (listPrice <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(listPrice,100.0,2));
    }

    public String getMessage() {
        return message;
    }


    /**
     * The accessors are named page while the field is pageInfo. Gson still writes the value under
     * "pageInfo" whatever these methods are called.
     */
    public SettleOrderEty getPage() {
        return pageInfo;
    }

    public String getWaitSettlePrice() {
        if (waitSettlePrice <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(waitSettlePrice,100.0,2));
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setIsSettlePrice(int isSettlePrice) {
        this.isSettlePrice = isSettlePrice;
    }

    public void setListPrice(int listPrice) {
        this.listPrice = listPrice;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(SettleOrderEty page) {
        this.pageInfo = page;
    }

    public void setWaitSettlePrice(int waitSettlePrice) {
        this.waitSettlePrice = waitSettlePrice;
    }

}
