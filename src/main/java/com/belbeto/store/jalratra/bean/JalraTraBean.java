/*
 * Holds one feed entry (live, video or image, or a marker for an empty-list or no-network page) as
 * a Serializable bean with plain getters and setters. A few getters derive their result instead of
 * returning the field: the follow flag is forced to 0 for the signed-in user's own entry, the
 * moment id falls back to the first media item's id, and a cover URL is built from a media item,
 * with a video snapshot query added unless momentType is 1.
 */
package com.belbeto.store.jalratra.bean;

import android.text.TextUtils;

import com.belbeto.store.live.dradato.bean.DradaToBean;

import app.account.AppSession;
import app.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class JalraTraBean implements Serializable {

    private String address;
    private String anchorId;
    private String avatar;
    private String content;
    /**
     * The annotation limits dataType to the IDataType constants, where the negative values mark
     * placeholder pages rather than content.
     */
    @IJalraTraType.IDataType
    private int    dataType;
    private float  distance;
    private String nickName;
    private String title;
    private int     followFlag;
    private int     isLike;
    private int     likeCount;
    private String  liveBroadcastId;
    private int     shareNum;
    private String  vipId;
    private long    momentId;
    private int     momentType;
    private List<DradaToBean.Medias> mediaList;

    public String  getAddress() {
        return address;
    }

    public String  getAnchorId() {
        return anchorId;
    }

    public String  getAvatar() {
        return avatar;
    }

    public String  getContent() {
        return content;
    }

    public int     getDataType() {
        return dataType;
    }

    public float   getDistance() {
        return distance;
    }

    public int     getFollowFlag() {
        // the current user's own entry is never shown as followed
        return TextUtils.equals(AppSession.getInstance().getUserId(), vipId) ? 0 : followFlag;
    }

    public int     getIsLike() {
        return isLike;
    }

    public int     getLikeCount() {
        return likeCount;
    }

    public String  getLiveBroadcastId() {
        return liveBroadcastId;
    }

    public List<DradaToBean.Medias> getMedias() {
        return mediaList;
    }

    /**
     * Returns null both when mediaList is null and when it is empty, so callers must check the
     * result before using it.
     */
    public DradaToBean.Medias getMediasFirst() {
        return mediaList != null && !mediaList.isEmpty() ? mediaList.get(0) : null;
    }

    /**
     * A null item gives an empty string. With momentType 1 the media URL is returned unchanged;
     * any other type appends the fixed x-oss-process video snapshot query, so "a.mp4" becomes
     * "a.mp4?x-oss-process=video/snapshot,..." and yields a still frame.
     */
    public String  getMediasFirstImage(DradaToBean.Medias medias) {
        if (medias == null) {
            return "";
        }
        return momentType == 1 ? medias.getMediaUrl() : String.format("%s%s", medias.getMediaUrl(), "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto");
    }

    public long    getMomentId() {
        // Fills momentId lazily from the first media item while it is still 0 and keeps it in the
        // field, so later calls and serialization see the copied id. With no media the 0 stays.
        if (momentId == 0L && !ListUtils.isEmpty(mediaList)) {
            momentId = mediaList.get(0).getMomentId();
        }
        return momentId;
    }

    public int     getMomentType() {
        return momentType;
    }

    public String  getNickName() {
        return nickName;
    }

    public int     getShareNum() {
        return shareNum;
    }

    public String  getTitle() {
        return title;
    }

    public String  getVipId() {
        return vipId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiveBroadcastId(String liveBroadcastId) {
        this.liveBroadcastId = liveBroadcastId;
    }

    public void setMedias(List<DradaToBean.Medias> medias) {
        this.mediaList = medias;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
