/*
 * Describes a live task with an id, a title, a place address, an int task type, an int commission
 * rate and a boxed commission amount. It is Serializable, so instances can be written and read as
 * one object, and only the amount getter adds logic.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class CanSelectLiveTaskBean implements Serializable {

    private Long commissionAmount;

    /**
     * Never returns null: a null amount, for example one never set, comes back as 0L. The mixed
     * int/Long conditional is promoted to long, but only the non-null branch unboxes the field, so
     * no NullPointerException arises.
     */
    public Long getCommissionAmount() {
        return commissionAmount==null?0:commissionAmount;
    }

    public int getCommissionRate() {
        return commissionRate;
    }

    public String getId() {
        return id;
    }

    public String getTaskPlaceAddr() {
        return taskPlaceAddr;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCommissionRate(int commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskPlaceAddr(String taskPlaceAddr) {
        this.taskPlaceAddr = taskPlaceAddr;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int commissionRate;

    private String id;
    private String taskPlaceAddr;

    private int taskType ;

    private String title;
}
