/*
 * Holds one stored agreement rule text together with its id, a delete marker and creator and
 * updater stamps, all exposed through plain getters and setters.
 */
package com.belbeto.store.manage.entity;

public class AgreementBean {

    private String createTime;
    private String createUid;
    private String id;
    /**
     * isDelete is an int rather than a boolean, so it can carry more than two values; an unset
     * bean reports 0.
     */
    private int isDelete;
    /**
     * rule is kept as a single string and returned exactly as set.
     */
    private String rule;
    private String updateTime;
    private String updateUid;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getRule() {
        return rule;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }
}
