/*
 * Holds one past sign-up record as plain fields, each with a getter and setter, and keeps every
 * value as received. The times stay unparsed strings, and the two int fields are 0 until they are
 * set.
 */
package com.belbeto.store.manage.entity;

/**
 * 历史报名拼团主展示的实体
 */
public class PastMasterInfo {
    private String applyTime;
    private String categoryNames;
    /**
     * Kept as a raw int code. Nothing here maps it to a label, so callers must interpret the code
     * themselves.
     */
    private int gender;
    private String headPic;
    private String id;
    private String nickName;
    /**
     * Stored as text like applyTime, so any ordering or arithmetic on the two times needs parsing
     * by the caller.
     */
    private String passedTime;
    private int signUpNumber;

    public String getApplyTime() {
        return applyTime;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassedTime() {
        return passedTime;
    }

    public int getSignUpNumber() {
        return signUpNumber;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassedTime(String passedTime) {
        this.passedTime = passedTime;
    }

    public void setSignUpNumber(int signUpNumber) {
        this.signUpNumber = signUpNumber;
    }
}
