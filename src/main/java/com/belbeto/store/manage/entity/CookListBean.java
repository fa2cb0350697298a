/*
 * Describes a list entry with an id, profile fields, counts, labels and selection flags. Equality
 * and hashing use only id, and two of the counts are turned into display strings by
 * CountFormatter.formatCountWan when read. It is Serializable, and HashSet or HashMap lookups find
 * an entry by id alone even after its other fields change.
 */
package com.belbeto.store.manage.entity;

import app.util.CountFormatter;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CookListBean implements Serializable {


    /**
     * isFixed is a public field with no accessor, and no method here touches it, so callers read
     * and write it directly.
     */
    public boolean isFixed;
    private int avgSales;

    @Override
    public boolean equals(Object obj) {
        if(this==obj){
            return true;
        }
        // getClass is used instead of instanceof, so a subclass instance never equals a
        // CookListBean even with the same id.
        if (obj==null||getClass()!=obj.getClass()){
            return false;
        }
        CookListBean cookListBean=(CookListBean) obj;
        // Two beans with equal ids are equal whatever their other fields hold. Two beans whose ids
        // are both null are also equal, since Objects.equals treats null and null as equal.
        return Objects.equals(id,cookListBean.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals. Changing id while the bean sits in a
        // HashSet, or is a HashMap key, leaves it in the wrong bucket.
        return Objects.hash(id);
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns a formatted string, not the int; this class has no setter or int getter for the raw
     * avgSales.
     */
    public String getAvgSales() {
        return CountFormatter.formatCountWan(avgSales);
    }

    public String getCity() {
        return city;
    }

    public int getCookAcceptStatus() {
        return cookAcceptStatus;
    }

    /**
     * Like getAvgSales, this returns formatted text, while setFansCount stores the raw int.
     */
    public String getFansCount() {
        return CountFormatter.formatCountWan(fansCount);
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public boolean isJoinFlag() {
        return joinFlag;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isTogetherFlag() {
        return togetherFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCookAcceptStatus(int cookAcceptStatus) {
        this.cookAcceptStatus = cookAcceptStatus;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setJoinFlag(boolean joinFlag) {
        this.joinFlag = joinFlag;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTogetherFlag(boolean togetherFlag) {
        this.togetherFlag = togetherFlag;
    }

    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect, so bean
     * introspection sees a property named select.
     */
    private boolean isSelect;

    private String avatar;
    private String city;
    private int cookAcceptStatus;
    private int fansCount;
    private int gender;
    private String id;
    private int joinCount;
    private boolean joinFlag;
    private List<String> labelNames;
    private String mobile;
    private String nickname;
    private boolean togetherFlag;
}
