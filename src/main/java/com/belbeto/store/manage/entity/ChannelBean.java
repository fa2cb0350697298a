/*
 * Holds one channel's name, type, color, sort, state, delete flag, city id, creation and update
 * times and user ids, plus a check flag, each with a getter and setter. It implements Serializable
 * without declaring a serialVersionUID, so the runtime computes one from the class shape, and
 * adding or removing fields changes it.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class ChannelBean implements Serializable {
    private String bizCityId;
    private String channelName;
    /**
     * channelType, state and isDelete are ints that read 0 until their setters run.
     */
    private int channelType;
    /**
     * color is kept as a string and is not parsed here.
     */
    private String color;
    private String createTime;
    private int createUid;
    private String id;
    private int isDelete;
    private int sort;
    private int state;
    private String updateTime;
    private int updateUid;
    /**
     * check is not transient, so it is serialized along with the channel data; its getter uses the
     * boolean isCheck form.
     */
    private boolean check;

    public String getBizCityId() {
        return bizCityId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getColor() {
        return color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUid() {
        return createUid;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUid() {
        return updateUid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setBizCityId(String bizCityId) {
        this.bizCityId = bizCityId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(int updateUid) {
        this.updateUid = updateUid;
    }
}
