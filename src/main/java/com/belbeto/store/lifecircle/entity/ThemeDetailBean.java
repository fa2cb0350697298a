/*
 * Holds the detail of one theme activity: its descriptive fields, order total, media list and a
 * list of LifeCirclePackageBean combos. Every value is returned as stored except the expected
 * amount, which is kept as an int and becomes a string only in getExpectedAmount, so its setter
 * takes an int while its getter returns text. The string fields are never parsed, so totalOrderSum
 * comes back exactly as received.
 */
package com.belbeto.store.lifecircle.entity;

import app.util.NumberFormatter2;
import app.toast.NumberUtils;

import java.util.List;

public class ThemeDetailBean {
    private String id;
    private String shopId ;
    private String themeName ;
    private String actIntro ;
    private String actPlaceName ;
    private String actStartTime ;
    private String actEndTime ;
    private int actStatus ;
    private String totalOrderSum;
    private String createTime ;
    private List<String> mediaUrls;
    /**
     * Primitive, so it is 0 until set, which getExpectedAmount reports as "0.00".
     */
    private int expectedAmount;
    /**
     * comboList and mediaUrls are handed over by reference in both directions, so edits to a
     * returned list are seen here; either is null until set.
     */
    private List<LifeCirclePackageBean> comboList;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getActIntro() {
        return actIntro;
    }

    public String getActPlaceName() {
        return actPlaceName;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public int getActStatus() {
        return actStatus;
    }

    public String getTotalOrderSum() {
        return totalOrderSum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public String getExpectedAmount() {
        // Zero and negative amounts both return the fixed "0.00" without calling the formatters,
        // unlike the bare "0" that StatisticsBean returns for a zero amount.
        if (expectedAmount<=0){
           return "0.00"; 
        } else {
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(expectedAmount,100.0,2));
        }
    }

    public List<LifeCirclePackageBean> getComboList() {
        return comboList;
    }

    public void setComboList(List<LifeCirclePackageBean> comboList) {
        this.comboList = comboList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setActIntro(String actIntro) {
        this.actIntro = actIntro;
    }

    public void setActPlaceName(String actPlaceName) {
        this.actPlaceName = actPlaceName;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public void setTotalOrderSum(String totalOrderSum) {
        this.totalOrderSum = totalOrderSum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public void setExpectedAmount(int expectedAmount) {
        this.expectedAmount = expectedAmount;
    }
}
