/*
 * Holds one withdrawal application: its amount, check status, check result remark and apply date,
 * with plain getters and setters and no conversion.
 */
package com.belbeto.store.manage.entity;

public class CouponWithdraw {
    private int flowAmount;
    /**
     * A plain int, so a missing status reads as 0, unlike the boxed checkStatus in
     * CouponWithDrawInfo.
     */
    private int checkStatus;
    private String checkResultRemark;
    private String applyDate;

    public String getApplyDate() {
        return applyDate;
    }

    public String getCheckResultRemark() {
        return checkResultRemark;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getFlowAmount() {
        return flowAmount;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setCheckResultRemark(String checkResultRemark) {
        this.checkResultRemark = checkResultRemark;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setFlowAmount(int flowAmount) {
        this.flowAmount = flowAmount;
    }
}
