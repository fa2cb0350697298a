/*
 * Holds one entry's int check, status and type codes, its remark, times, income, counts, poster
 * URL and theme name, and a select flag. Each field has a getter and setter, and the class has no
 * other logic.
 */
package com.belbeto.store.manage.entity;

public class CookVarietyBean {

    /**
     * actCheck, actStatus, actType and subActType are ints that read 0 until set; this class does
     * not fix their meanings.
     */
    private int actCheck;
    private String actCheckRemark;
    private String actCheckTime;
    private int actStatus;
    private int actType;
    private String holdTime;
    private String id;
    /**
     * income is a String, so it is returned exactly as stored, without the number formatting
     * CookListBean applies to its counts.
     */
    private String income;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The field carries an is prefix, while its accessors are isSelect() and setSelect, so bean
     * introspection sees a property called select rather than isSelect.
     */
    private boolean isSelect;
    /**
     * joinNum and selectNum are Strings too, so comparing or summing them needs parsing first.
     */
    private String joinNum;
    private String posterUrl;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getActCheck() {
        return actCheck;
    }

    public String getActCheckRemark() {
        return actCheckRemark;
    }

    public String getActCheckTime() {
        return actCheckTime;
    }

    public int getActStatus() {
        return actStatus;
    }

    public int getActType() {
        return actType;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public String getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getSelectNum() {
        return selectNum;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public int getSubActType() {
        return subActType;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setActCheck(int actCheck) {
        this.actCheck = actCheck;
    }

    public void setActCheckRemark(String actCheckRemark) {
        this.actCheckRemark = actCheckRemark;
    }

    public void setActCheckTime(String actCheckTime) {
        this.actCheckTime = actCheckTime;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    public void setSubActType(int subActType) {
        this.subActType = subActType;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    private String selectNum;
    /**
     * signUpEndTime, like holdTime and actCheckTime, is kept as text, so any time comparison needs
     * parsing outside this class.
     */
    private String signUpEndTime;
    private int subActType;
    private String themeName;
}
