/*
 * Carries one chat message as received from the live room's messaging: the text plus the sender's
 * role, nickname, avatar, user id, level id and dress image. It has no group id, time or item
 * type; LiveIMBean adds those when it is built from this object. The role accessors are annotated
 * with ILiveType.IRole, so lint limits the ints passed to them to that set.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class LiveImMsg implements Serializable {

    @ILiveType.IRole
    private int role;

    private String nickName;
    private String text;
    private String faceUrl;
    private String userId;
    private String levelId;// 等级id
    private String currentDressImage;

    public String getCurrentDressImage() {
        return currentDressImage;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getNickName() {
        return nickName;
    }

    @ILiveType.IRole
    public int getRole() {
        return role;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurrentDressImage(String currentDressImage) {
        this.currentDressImage = currentDressImage;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRole(@ILiveType.IRole int role) {
        this.role = role;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
