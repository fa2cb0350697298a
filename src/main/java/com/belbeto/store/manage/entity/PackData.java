/*
 * Holds one category's packing settings, with rates kept as text and two selection flags changed
 * through setters. The same type serves as the category list inside PackEty and PackRequest.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

public class PackData {
    private String categoryId;//分类id
    private String categoryName;//商品分类名称
    private String id;
    private int isDelete;
    private String orderRate;//订单比例
    private int packCalculate;
    private String packRate;
    private int packType;
    private String shopId;
    /**
     * Plain booleans; nothing here keeps selectNum and selectPercent mutually exclusive, so both
     * can be true at once.
     */
    private boolean selectNum;
    private boolean selectPercent;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getOrderRate() {
        return orderRate;
    }

    public int getPackCalculate() {
        return packCalculate;
    }

    public String getPackRate() {
        // A null or empty rate is replaced in the field itself by "0" before it is returned, so
        // this getter changes the object and every later read also sees "0".
        if (TextUtils.isEmpty(packRate)) this.packRate = "0";
        return packRate;
    }

    public int getPackType() {
        return packType;
    }

    public String getShopId() {
        return shopId;
    }

    public boolean isSelectNum() {
        return selectNum;
    }

    public boolean isSelectPercent() {
        return selectPercent;
    }

    public void setPackCalculate(int packCalculate) {
        this.packCalculate = packCalculate;
    }

    public void setPackRate(String packRate) {
        this.packRate = packRate;
    }

    public void setSelectNum(boolean selectNum) {
        this.selectNum = selectNum;
    }

    public void setSelectPercent(boolean selectPercent) {
        this.selectPercent = selectPercent;
    }
}
