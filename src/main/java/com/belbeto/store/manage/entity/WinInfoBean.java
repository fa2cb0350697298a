/*
 * Holds one free-meal winner record as read-only values: province, nickname, mobile, lottery date
 * and red packet amount.
 */
package com.belbeto.store.manage.entity;

/**
 * 霸王餐中奖记录
 */
public class WinInfoBean {
    private String province;
    private String nickname;
    private String mobile;
    private String lotteryDate;
    /**
     * 红包金额，单位分
     */
    private long redPacketPrice;

    public String getProvince() {
        return province;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLotteryDate() {
        return lotteryDate;
    }

    /**
     * The value is in fen, so 1250 stands for 12.50 and must be divided by 100 before display.
     */
    public long getRedPacketPrice() {
        return redPacketPrice;
    }
}
