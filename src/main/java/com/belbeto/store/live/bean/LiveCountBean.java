/*
 * Holds live statistics as four int counters: popularity, watch, order and goods counts. Each has
 * a plain getter and setter with no checks, so any value, negatives included, is stored as given,
 * and a count missing from the source data stays 0.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class LiveCountBean implements Serializable {

    private int popularityNum;
    private int watchNum;
    private int orderNum;
    private int goodsNum;

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getPopularityNum() {
        return popularityNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPopularityNum(int popularityNum) {
        this.popularityNum = popularityNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }
}
