package com.belbeto.store.lifecircle.entity;

/**
 * status is a plain int with no named constants here. It reads 0 until set, and auditReason reads
 * null.
 */
public class OpenStatusBean {
    private String auditReason;
    private int status;

    public String getAuditReason() {
        return auditReason;
    }

    public int getStatus() {
        return status;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
