/*
 * Serves as the base of the custom and recommend daily-special requests, holding the discount
 * type, the special's id and a list of SkuList entries. TimeList and SkuList are its nested value
 * types: a priced time window, and a SKU id paired with its parent category id. It has no logic;
 * the lists are stored and returned as given and may be null.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class DailySpecialRequest {
    private int discountType;
    private List<SkuList> skuListParamList;
    private String specialId;

    public int getDiscountType() {
        return discountType;
    }

    public List<SkuList> getSkuListParamList() {
        return skuListParamList;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setSkuListParamList(List<SkuList> skuListParamList) {
        this.skuListParamList = skuListParamList;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    /**
     * A priced time window whose three values are all strings; its only constructor takes all
     * three, and it has no no-argument constructor.
     */
    public static class TimeList {
        private String startTime;
        private String stopTime;
        private String discountPrice;

        public TimeList(String startTime, String stopTime, String discountPrice) {
            this.startTime = startTime;
            this.stopTime = stopTime;
            this.discountPrice = discountPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }
    }

    /**
     * Pairs a shop SKU id with its parent category id and is built through its two-argument
     * constructor, the only one it declares.
     */
    public static class SkuList {
        private String shopSkuId;
        private String parentCategoryId;


        public SkuList(String shopSkuId, String parentCategoryId) {
            this.shopSkuId = shopSkuId;
            this.parentCategoryId = parentCategoryId;
        }

        public String getParentCategoryId() {
            return parentCategoryId;
        }

        public String getShopSkuId() {
            return shopSkuId;
        }

        public void setParentCategoryId(String parentCategoryId) {
            this.parentCategoryId = parentCategoryId;
        }

        public void setShopSkuId(String shopSkuId) {
            this.shopSkuId = shopSkuId;
        }
    }
}
