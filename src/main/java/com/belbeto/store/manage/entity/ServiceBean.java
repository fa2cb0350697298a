/*
 * Holds one audited record with plain accessors: an id, a business id and an integer business
 * type, an integer audit status, a reject reason and rejecting user, an invited shop id, create
 * and update stamps, and a list of names. No method checks or derives a value, and times and user
 * ids are kept as Strings.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class ServiceBean {

    /**
     * Defaults to zero when unset. The class gives the values no meaning, and nothing ties the
     * status to the reject fields.
     */
    private int auditStatus;
    private String bizId;
    private int bizType;
    private String createTime;
    private String createUid;
    private String id;
    private String invitedShopId;
    /**
     * Set independently of auditStatus, so readers cannot rely on these being null or filled for
     * any particular status.
     */
    private String rejectReason;
    private String rejectUser;
    private String updateTime;
    private String updateUid;
    /**
     * Stored and returned by reference without copying, so outside changes to the list show here.
     * It is null until set.
     */
    private List<String> vestNames;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getId() {
        return id;
    }

    public String getInvitedShopId() {
        return invitedShopId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRejectUser() {
        return rejectUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public List<String> getVestNames() {
        return vestNames;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitedShopId(String invitedShopId) {
        this.invitedShopId = invitedShopId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRejectUser(String rejectUser) {
        this.rejectUser = rejectUser;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public void setVestNames(List<String> vestNames) {
        this.vestNames = vestNames;
    }
}
