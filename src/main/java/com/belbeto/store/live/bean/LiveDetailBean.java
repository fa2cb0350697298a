/*
 * Read-only summary of a live session: title, cover, start time as a String, and long counters for
 * views, orders, price, shares, popularity, SKUs and duration. Only getLiveDuration alters the
 * value it returns.
 */
package com.belbeto.store.live.bean;

public class LiveDetailBean {

    private String title;
    private String cover;
    private String startTime;
    private long viewNum;
    private long orderNum;
    private long cusPrice;
    private long shareNum;
    private long popularity;
    private long skuNum;
    private long liveDuration;

    public String getCover() {
        return cover;
    }

    public long getCusPrice() {
        return cusPrice;
    }

    public long getLiveDuration() {
        // A duration between 1 and 59 is raised to 60, so 45 reads as 60, while 0, negatives and
        // values of 60 or more pass unchanged; e.g. 90 stays 90.
        if (liveDuration > 0 && liveDuration < 60) return 60;
        return liveDuration;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public long getPopularity() {
        return popularity;
    }

    public long getShareNum() {
        return shareNum;
    }

    public long getSkuNum() {
        return skuNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the field viewNum, even though the getter name differs.
     */
    public long getViewerNum() {
        return viewNum;
    }
}
