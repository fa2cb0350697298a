/*
 * Carries a snapshot of live room counters: online members, cumulative orders, room popularity and
 * number of products on sale. Each counter is an int that stays 0 when never set, and each has a
 * plain getter and setter.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class LiveSystemContent implements Serializable {
    private int onlineMemberNum; // 在线人数
    private int orderNum; // 累计订单数
    private int popularityValue; // 直播间人气
    private int productNum; // 直播商品数量

    public int getOnlineMemberNum() {
        return onlineMemberNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getPopularityValue() {
        return popularityValue;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setOnlineMemberNum(int onlineMemberNum) {
        this.onlineMemberNum = onlineMemberNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPopularityValue(int popularityValue) {
        this.popularityValue = popularityValue;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }
}
