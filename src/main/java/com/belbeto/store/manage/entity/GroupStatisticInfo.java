/*
 * Holds group-buying statistics and settings for display: order and leader counts, per-referral
 * and per-purchase commission amounts, merchant and platform ratios, a QR code, a background image
 * reference and the activity text. Values come in through the setters and are read back unchanged.
 * The two ratio getters are the exception: they turn the double ratios into strings through
 * NumberUtils.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;

public class GroupStatisticInfo {
    private int cumulativeOrders;//累计带货订单量
    private int groupLeaderNumber;//拼团团长人数
    private String groupQrcode;//赶集拼团二维码
    private int headCommission;//每推荐一名团长，获得XX元
    private int platformCommission;//每人购买，获得XX元
    /**
     * Kept as a double, and getAllRatio adds it to platformRatio, so both fields must be on the
     * same scale for the combined figure to make sense.
     */
    private double merchantRatio;//商家设置支出比例
    private double platformRatio;//平台设置的佣金支付比例
    /**
     * Held as an int and returned unchanged; unlike the ratios, no conversion or formatting is
     * applied to it.
     */
    private int accumulatedEarnings;//累计赚取
    private String groupBackgroundImage;//赶集拼团背景图
    private String activityIntroduction;//活动说明

    public int getAccumulatedEarnings() {
        return accumulatedEarnings;
    }

    public String getActivityIntroduction() {
        return activityIntroduction;
    }

    /**
     * Nothing is stored here; each call works out the combined ratio text.
     * NumberUtils.addWithScale adds merchantRatio and platformRatio at scale 2, and toPlainString
     * renders the result, so callers get a string rather than the raw double sum.
     */
    public String getAllRatio() {
        return NumberUtils.toPlainString(NumberUtils.addWithScale(merchantRatio, platformRatio, 2));
    }

    public int getCumulativeOrders() {
        return cumulativeOrders;
    }

    public String getGroupBackgroundImage() {
        return groupBackgroundImage;
    }

    public int getGroupLeaderNumber() {
        return groupLeaderNumber;
    }

    public String getGroupQrcode() {
        return groupQrcode;
    }

    public int getHeadCommission() {
        return headCommission;
    }

    public double getMerchantRatio() {
        return merchantRatio;
    }

    public int getPlatformCommission() {
        return platformCommission;
    }

    public double getPlatformRatio() {
        return platformRatio;
    }

    /**
     * Renders platformRatio alone through toPlainString, with no addWithScale step, unlike
     * getAllRatio.
     */
    public String getPlatformRatioFormat() {
        return NumberUtils.toPlainString(platformRatio);
    }

    public void setAccumulatedEarnings(int accumulatedEarnings) {
        this.accumulatedEarnings = accumulatedEarnings;
    }

    public void setActivityIntroduction(String activityIntroduction) {
        this.activityIntroduction = activityIntroduction;
    }

    public void setCumulativeOrders(int cumulativeOrders) {
        this.cumulativeOrders = cumulativeOrders;
    }

    public void setGroupBackgroundImage(String groupBackgroundImage) {
        this.groupBackgroundImage = groupBackgroundImage;
    }

    public void setGroupLeaderNumber(int groupLeaderNumber) {
        this.groupLeaderNumber = groupLeaderNumber;
    }

    public void setGroupQrcode(String groupQrcode) {
        this.groupQrcode = groupQrcode;
    }

    public void setHeadCommission(int headCommission) {
        this.headCommission = headCommission;
    }

    public void setMerchantRatio(double merchantRatio) {
        this.merchantRatio = merchantRatio;
    }

    public void setPlatformCommission(int platformCommission) {
        this.platformCommission = platformCommission;
    }

    public void setPlatformRatio(double platformRatio) {
        this.platformRatio = platformRatio;
    }
}
