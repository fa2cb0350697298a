/*
 * Describes a room participant with the same identity fields as LiveImMsg but no message text:
 * role, nickname, avatar, user id, level id and dress image. All members are plain getter and
 * setter pairs.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class LiveImUser implements Serializable {

    @ILiveType.IRole
    private int role;

    private String nickName;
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

    public int getRole() {
        return role;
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

    /**
     * Unlike the field, getRole and setRole carry no IRole annotation, so lint does not restrict
     * the values passed through them.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
