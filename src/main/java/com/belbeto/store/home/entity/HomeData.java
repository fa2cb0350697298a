/*
 * Holds four long totals exposed by getters only. They are returned as stored, without the
 * divide-by-100 scaling used in ActFinanceData.
 */
package com.belbeto.store.home.entity;

public class HomeData {

    private long actIncome;
    private long actNum;
    private long liveAnchorNum;
    private long shopNum;

    public long getActIncome() {
        return actIncome;
    }

    public long getActNum() {
        return actNum;
    }

    public long getLiveAnchorNum() {
        return liveAnchorNum;
    }

    public long getShopNum() {
        return shopNum;
    }
}
