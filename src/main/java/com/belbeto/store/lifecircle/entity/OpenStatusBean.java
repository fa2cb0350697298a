package com.belbeto.store.lifecircle.entity;

import java.io.Serializable;

/**
 * status is a plain int with no named constants here. It reads 0 until set, and auditReason reads
 * null.
 */
public class OpenStatusBean implements Serializable {
    /** Partner flags: 1 when the shop has signed, has a plan, is a partner. */
    public int isShopSigning;
    public int isShopPlance;
    public int isShopPartner;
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
