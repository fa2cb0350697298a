/*
 * Serializable record of one anchor tied to a task: age, gender, avatar, city, nickname, VIP id,
 * status and a list of play type strings. Access goes only through plain getters and setters, with
 * no checks, defaults or derived values.
 */
package com.belbeto.store.match.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description 要求的主播.
 */
public class MatchTaskSignUpBean implements Serializable {

    private int age;
    /**
     * anchorId and id are separate fields; nothing here links or checks them against each other.
     */
    private String anchorId;
    private String avatar;
    private String cityName;
    /**
     * gender and status are raw ints with no range check, and both read 0 until set.
     */
    private int gender;
    private String id;
    private String nickName;
    private List<String> playTypes;
    private int status;
    private String vipId;

    public int getAge () {
        return age;
    }

    public String getAnchorId () {
        return anchorId;
    }

    public String getAvatar () {
        return avatar;
    }

    public String getCityName () {
        return cityName;
    }

    public int getGender () {
        return gender;
    }

    public String getId () {
        return id;
    }

    public String getNickName () {
        return nickName;
    }

    /**
     * Returns the stored reference, so edits by the caller change this bean's list; null comes
     * back as null.
     */
    public List<String> getPlayTypes () {
        return playTypes;
    }

    public int getStatus () {
        return status;
    }

    public String getVipId () {
        return vipId;
    }

    public void setAge (int age) {
        this.age = age;
    }

    public void setAnchorId (String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar (String avatar) {
        this.avatar = avatar;
    }

    public void setCityName (String cityName) {
        this.cityName = cityName;
    }

    public void setGender (int gender) {
        this.gender = gender;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setNickName (String nickName) {
        this.nickName = nickName;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show up here.
     */
    public void setPlayTypes (List<String> playTypes) {
        this.playTypes = playTypes;
    }

    public void setStatus (int status) {
        this.status = status;
    }

    public void setVipId (String vipId) {
        this.vipId = vipId;
    }
}
