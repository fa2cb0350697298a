/*
 * Holds one searched user record. It is Serializable, uses Gson field names and has plain
 * accessors. Two instances are equal exactly when their anchorId values are equal, ignoring every
 * other field, and hashCode hashes only anchorId. A HashSet or a list deduplication therefore
 * keeps one entry per anchorId. Changing anchorId after an object is placed in a hash collection
 * breaks its lookup there.
 */
package com.belbeto.store.manage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class SearchAnchorBean implements Serializable {

    @SerializedName("age")
    private int age;
    private String anchorId;
    private String avatar;
    @SerializedName("gender")
    private int gender;
    private int isAnchor;
    private String nickname;
    private String serverRegion;
    private String vipId;
    private String vipUniqueId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchAnchorBean that = (SearchAnchorBean) o;
        return Objects.equals(anchorId, that.anchorId);
    }

    public int getAge() {
        return age;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public String getNickname() {
        return nickname;
    }

    public String getServerRegion() {
        return serverRegion;
    }

    public String getVipId() {
        return vipId;
    }

    public String getVipUniqueId() {
        return vipUniqueId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(anchorId);
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setServerRegion(String serverRegion) {
        this.serverRegion = serverRegion;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipUniqueId(String vipUniqueId) {
        this.vipUniqueId = vipUniqueId;
    }
}
