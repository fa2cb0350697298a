/*
 * Carries an audit decision for one application: the record id, the application type code, and the
 * refusal reason and picture shown on failure. All four are plain properties with no checks.
 */
package com.belbeto.store.manage.entity.dto;

public class AuditPastMasterDto {
    private String auditPic;//审核失败显示图片
    private String id;//表id
    private int operationType;//申请类型
    private String refuseReason;//审核失败原因

    public String getAuditPic() {
        return auditPic;
    }

    public String getId() {
        return id;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setAuditPic(String auditPic) {
        this.auditPic = auditPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
