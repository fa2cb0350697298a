package com.belbeto.store.live.bean;

import android.graphics.Color;

import androidx.annotation.Keep;

import androidx.annotation.ColorInt;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.util.BeanCopyUtils;

import java.io.Serializable;

@Keep
@Entity
public class LiveIMBean implements MultiItemEntity, Serializable {
    /**
     * Left at 0 by both constructors, so Room assigns a fresh id on insert.
     */
    @Keep
    @PrimaryKey(autoGenerate = true)
    public int _id;

    private String groupId;

    @ILiveType.IRole
    private int role;

    private String nickName;
    private String text;
    private String faceUrl;
    private String userId;
    private long time;
    private int itemType;
    private String levelId;// 等级id
    private String currentDressImage;

    /**
     * The group id is set before the sender fields are copied in from the message. The time and
     * item type are set after the copy.
     */
    public LiveIMBean(String teamId, LiveImMsg liveImMsg, int itemType) {
        setGroupId(teamId);
        BeanCopyUtils.copyProperties(liveImMsg, this);
        setTime(System.currentTimeMillis());
        setItemType(itemType);
    }

    /**
     * Role is never set here, so it stays 0 and both getStatusColor and getStatusName fall into
     * their default branches. Level id and dress image stay null.
     */
    public LiveIMBean(String teamId, String userId, String nickName, String faceUrl, String content, int type) {
        setGroupId(teamId);
        setNickName(nickName);
        setFaceUrl(faceUrl);
        setUserId(userId);
        setText(content);
        setTime(System.currentTimeMillis());
        setItemType(type);
    }

    public String getCurrentDressImage() {
        return currentDressImage;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getItemType() {
        return itemType;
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

    /**
     * Roles 1 and 2 get the parsed colour. Every other role returns 0, which as an ARGB colour int
     * is fully transparent.
     */
    @ColorInt
    public int getStatusColor() {
        if (role == 1 || role == 2) {
            return Color.parseColor("#FA4377");
        } else {
            return 0;
        }
    }

    /**
     * Role 1 gives "主播" and role 2 gives "房管". Every other role gives an empty string, so the
     * result is never null.
     */
    public String getStatusName() {
        String nick = "";
        switch (role) {

            case 1:
                nick = "主播";
                break;
            case 2:
                nick = "房管";
                break;
            default:
                break;
        }
        return nick;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
