/*
 * Carries one live broadcast as deserialized from JSON, with Gson annotations mapping the stream
 * id and status keys, and is Serializable so it can be passed whole between components. Besides
 * plain getters and setters, two methods compute values. getRole compares the logged-in user id
 * from AppSession with bizId and assistantIds. isMute turns the nullable mute code into a boolean,
 * which setMute writes back as 1 or 0. getGroupId and getStreamId read the same field.
 */
package com.belbeto.store.live.bean;

import app.account.AppSession;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveBean implements Serializable {

    /**
     * Filled from the JSON key id, or from liveBroadcastId when that is the key present, so both
     * response shapes land in one field.
     */
    @SerializedName(value = "id", alternate = "liveBroadcastId")
    private String streamId;
    private String anchorId;
    private String anchorNickName;
    private String avatar;
    private String assistantId;
    private String anchorAvatar;
    private String title;
    private String bizId;
    private String shopId;
    private String levelId;
    private String announcement;
    private String intro;
    private long startTime;
    private long liveTime;
    private String cover;
    private String currentDressImage;
    private PullStreamUrl pullStreamUrl;
    private String pushUrl;
    private String playbackUrl;
    private int onlineMemberNum;
    private String userName;
    /**
     * Read from the liveStatus key rather than status; the IStatus annotation lets lint check
     * setStatus callers but does not stop other ints arriving from JSON.
     */
    @SerializedName("liveStatus")
    @ILiveType.IStatus
    private int status;
    private List<String> assistantIds;
    private int popularityValue;
    private int productNum;
    private int orderNum;
    /**
     * Boxed so that a missing key stays null, which isMute treats the same as 0.
     */
    private Integer mute; //未设置数据 null ，0-不禁麦，1-禁麦
    private boolean isCollected;


    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getAssistantId() {
        return assistantId;
    }

    public List<String> getAssistantIds() {
        return assistantIds;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBizId() {
        return bizId;
    }

    public String getCover() {
        return cover;
    }

    public String getCurrentDressImage() {
        return currentDressImage;
    }

    /**
     * Returns streamId, so the group id and stream id are always equal and change together through
     * setStreamId.
     */
    public String getGroupId() {
        return streamId;
    }

    public String getIntro() {
        return intro;
    }

    public String getLevelId() {
        return levelId;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public int getOnlineMemberNum() {
        return onlineMemberNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public int getPopularityValue() {
        return popularityValue;
    }

    public int getProductNum() {
        return productNum;
    }

    public PullStreamUrl getPullStreamUrl() {
        return pullStreamUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public @ILiveType.IRole
    int getRole() {
        // The anchor test runs first, so a user whose id equals bizId and also appears in
        // assistantIds gets ANCHOR; e.g. user u1 with bizId u1 and assistantIds [u1] yields
        // ANCHOR, while bizId u2 with the same list yields ASSISTANT.
        if (bizId != null && bizId.equals(AppSession.getInstance().getUserId())) return ILiveType.IRole.ANCHOR;
        if (assistantIds != null && assistantIds.contains(AppSession.getInstance().getUserId()))
            return ILiveType.IRole.ASSISTANT;
        // A null bizId and a null assistantIds are skipped rather than dereferenced, so a bean
        // missing both gives NORMAL.
        return ILiveType.IRole.NORMAL;
    }

    public String getShopId() {
        return shopId;
    }

    public long getStartTime() {
        return startTime;
    }

    public @ILiveType.IStatus
    int getStatus() {
        return status;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isMute() {
        // Only the exact value 1 means muted; null, 0 or any other number gives false.
        return mute != null && mute == 1;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public void setAnnouncement(String notice) {
        this.announcement = notice;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public void setAssistantIds(List<String> assistantIds) {
        this.assistantIds = assistantIds;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrentDressImage(String currentDressImage) {
        this.currentDressImage = currentDressImage;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setMute(Boolean mute) {
        // Unboxes its argument, so a null Boolean throws NullPointerException; after a successful
        // call mute holds 1 or 0 and is no longer null.
        this.mute = mute ? 1 : 0;
    }

    public void setOnlineMemberNum(int online) {
        this.onlineMemberNum = online;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setPopularityValue(int popularityValue) {
        this.popularityValue = popularityValue;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setPullStreamUrl(PullStreamUrl pullStreamUrl) {
        this.pullStreamUrl = pullStreamUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The annotation only guides lint; any int is stored as given.
     */
    public void setStatus(@ILiveType.IStatus int status) {
        this.status = status;
    }

    public void setStreamId(String id) {
        this.streamId = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
