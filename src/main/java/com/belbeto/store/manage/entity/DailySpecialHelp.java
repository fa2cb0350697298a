/*
 * Holds one daily-special settings record: an id, an intro text, a platform on/off switch,
 * showNumber and cycleNumber counts, a specialType boolean, and who created and last updated it
 * and when. It is a plain bean with no logic; the two booleans are read through isShowFlag and
 * isSpecialType, and the times are strings.
 */
package com.belbeto.store.manage.entity;

public class DailySpecialHelp {
    //创建时间
    private String createTime;
    //创建人id
    private int createUid;
    //展示周期
    private int cycleNumber;
    private String id;
    //简介描述
    private String introduce;
    //平台开关
    private boolean showFlag;
    private int showNumber;
    /**
     * Declared boolean despite its name, so it holds only two states and reads false until set.
     */
    private boolean specialType;
    //更新时间
    private String updateTime;
    //更新人
    private int updateUid;

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUid() {
        return createUid;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getShowNumber() {
        return showNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUid() {
        return updateUid;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public boolean isSpecialType() {
        return specialType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }

    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(int updateUid) {
        this.updateUid = updateUid;
    }
}
