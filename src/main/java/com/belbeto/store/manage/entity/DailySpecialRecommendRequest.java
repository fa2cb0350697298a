/*
 * Adds a single discountPrice string and a start and stop time to the base daily-special request,
 * all stored as strings with no parsing or checks.
 */
package com.belbeto.store.manage.entity;

/**
 * 商品特价的请求参数
 */
public class DailySpecialRecommendRequest extends DailySpecialRequest {
    private String discountPrice;//一口价 也是 折扣价
    /**
     * Unlike the custom request, this one carries a single time window rather than a list.
     */
    private String startTime;
    private String stopTime;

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
