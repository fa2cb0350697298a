/*
 * Serializable summary of one task as a list row: shop identity and logo, commission amount and
 * rate, performance rate, sales volume, distance, status, end time, play type names and whether
 * the shop is the viewer's own. It holds plain state only; each getter returns its field and each
 * setter replaces it, with no validation, formatting or derived values.
 */
package com.belbeto.store.match.entity;

import java.io.Serializable;
import java.util.List;

public class MatchTaskBean implements Serializable {
    /**
     * Commission and rate values are raw longs; any unit scaling or percent formatting is left to
     * callers.
     */
    private long commissionAmount;
    private long commissionRate;
    /**
     * Defaults to 0.0, so an unset distance reads the same as a real zero distance.
     */
    private double distance;
    private String id;
    private long performanceRate;
    private int salesVolume;
    private String shopHeadLogo;
    private String shopId;
    private String shopIndustry;
    private String shopShort;
    /**
     * Raw int code with no mapping to a label in this class.
     */
    private int status;
    private String taskEndTime;
    private List<String> taskPlayTypeNames;
    // 是否是自己的店铺
    private boolean myShop;

    /**
     * Returns false until setMyShop runs.
     */
    public boolean isMyShop ( ) {
        return myShop;
    }

    public void setMyShop (boolean myShop) {
        this.myShop = myShop;
    }

    public long getCommissionAmount ( ) {
        return commissionAmount;
    }

    public long getCommissionRate ( ) {
        return commissionRate;
    }

    public double getDistance ( ) {
        return distance;
    }

    public String getId ( ) {
        return id;
    }

    public long getPerformanceRate ( ) {
        return performanceRate;
    }

    public int getSalesVolume ( ) {
        return salesVolume;
    }

    public String getShopHeadLogo ( ) {
        return shopHeadLogo;
    }

    public String getShopId ( ) {
        return shopId;
    }

    public String getShopIndustry ( ) {
        return shopIndustry;
    }

    public String getShopShort ( ) {
        return shopShort;
    }

    public int getStatus ( ) {
        return status;
    }

    public String getTaskEndTime ( ) {
        return taskEndTime;
    }

    /**
     * Returns the stored reference, so a caller editing this list edits the bean's list too; null
     * comes back as null.
     */
    public List<String> getTaskPlayTypeNames ( ) {
        return taskPlayTypeNames;
    }

    public void setCommissionAmount (long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCommissionRate (long commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setDistance (double distance) {
        this.distance = distance;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setPerformanceRate (long performanceRate) {
        this.performanceRate = performanceRate;
    }

    public void setSalesVolume (int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setShopHeadLogo (String shopHeadLogo) {
        this.shopHeadLogo = shopHeadLogo;
    }

    public void setShopId (String shopId) {
        this.shopId = shopId;
    }

    public void setShopIndustry (String shopIndustry) {
        this.shopIndustry = shopIndustry;
    }

    public void setShopShort (String shopShort) {
        this.shopShort = shopShort;
    }

    public void setStatus (int status) {
        this.status = status;
    }

    public void setTaskEndTime (String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show up in the bean.
     */
    public void setTaskPlayTypeNames (List<String> taskPlayTypeNames) {
        this.taskPlayTypeNames = taskPlayTypeNames;
    }
}
