/*
 * Holds one withdrawal record: an int amount, the application time as text, a flow type, a reason
 * string and a status code. Every field is a plain read/write property with no checks, and no
 * meaning for the numeric codes is defined in this class.
 */
package com.belbeto.store.manage.entity;

public class WithdrawRecordBean {

    private int amount;
    private String applyTime;
    private int flowType;
    private String reason;
    private int status;

    public int getAmount() {
        return amount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getFlowType() {
        return flowType;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
