/*
 * Carries one submission of seven values through plain getters and setters, with no checks,
 * defaults or derived values.
 */
package com.belbeto.store.manage.entity.set;

public class BusinessPauseApply {//商家暂停报备提交申请

    private String applyReason;
    private String id;
    /**
     * The start and stop times are kept as raw strings; nothing here parses them or checks that
     * start precedes stop.
     */
    private String openStartTime;
    private String openStopTime;
    private String shopId;
    private int status;
    /**
     * totalDays is stored on its own and is never computed from or compared with the two times, so
     * callers must keep them consistent.
     */
    private int totalDays;

    public String getApplyReason() {
        return applyReason;
    }

    public String getId() {
        return id;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public String getOpenStopTime() {
        return openStopTime;
    }

    public String getShopId() {
        return shopId;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenStartTime(String openStartTime) {
        this.openStartTime = openStartTime;
    }

    public void setOpenStopTime(String openStopTime) {
        this.openStopTime = openStopTime;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }
}
