/*
 * Serializable data holder for one record with anchor, moment, live-broadcast, playback and
 * like/follow/share fields, plus lists of media and nested moments. Every accessor is a plain get
 * or set with no validation, and the lists are stored and returned as the same references, not
 * copies. Its inner Medias class also serves as the media type of Moment.
 */
package com.belbeto.store.live.dradato.bean;

import java.io.Serializable;
import java.util.List;

public class DradaToBean implements Serializable {

    private long anchorId;
    private String content;
    /**
     * followFlag, isLike and livingFlag are ints, and this class sets no values or range for them.
     */
    private int followFlag;
    private int isLike;
    private int likeCount;
    private long liveBroadcastId;
    private int livingFlag;
    private long momentId;
    private int momentType;
    private String nickName;
    private String playbackUrl;
    private long playbackUrlId;
    private String posterUrl;
    private int shareNum;
    private String themeName;
    private String title;
    private long vipId;
    /**
     * Each Medias entry is an inner instance tied to some DradaToBean, which serialization writes
     * along with it.
     */
    private List<Medias> medias;
    /**
     * Nested Moment entries carry their own Medias lists.
     */
    private List<Moment> moments;

    public long getAnchorId() {
        return anchorId;
    }

    public String getContent() {
        return content;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getLiveBroadcastId() {
        return liveBroadcastId;
    }

    public int getLivingFlag() {
        return livingFlag;
    }

    /**
     * Returns the stored list, so changes made through it change this bean; it is null if never
     * set.
     */
    public List<Medias> getMedias() {
        return medias;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getMomentType() {
        return momentType;
    }

    /**
     * Same reference semantics as getMedias; null until setMoments is called.
     */
    public List<Moment> getMoments() {
        return moments;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public long getPlaybackUrlId() {
        return playbackUrlId;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getTitle() {
        return title;
    }

    public long getVipId() {
        return vipId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setLiveBroadcastId(long liveBroadcastId) {
        this.liveBroadcastId = liveBroadcastId;
    }

    public void setLivingFlag(int livingFlag) {
        this.livingFlag = livingFlag;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list show up here.
     */
    public void setMedias(List<Medias> medias) {
        this.medias = medias;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    /**
     * Keeps the caller's list as is, with no copy.
     */
    public void setMoments(List<Moment> moments) {
        this.moments = moments;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setPlaybackUrlId(long playbackUrlId) {
        this.playbackUrlId = playbackUrlId;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipId(long vipId) {
        this.vipId = vipId;
    }

    /**
     * Non-static inner class: each Medias keeps a reference to an enclosing DradaToBean, and
     * Java serialization writes that enclosing bean too. Creating one with new needs an outer
     * instance, as in outer.new Medias().
     */
    public class Medias implements Serializable{

        /**
         * createTime and updateTime are held as strings and are not parsed anywhere in this class.
         */
        private String createTime;
        private String createUid;
        /**
         * A String here, whereas Moment.duration is an int that the adapter scales and formats.
         */
        private String duration;
        private String id;
        /**
         * mediaHeight and mediaWidth have getters but no setters in this class, so they stay 0
         * unless assigned by some other means.
         */
        private int mediaHeight;
        /**
         * HjVideoAdapter loads the cover from this URL, taken from the first entry of a moment's
         * list.
         */
        private String mediaUrl;
        private int mediaWidth;
        private long momentId;
        /**
         * sortNo is never used for ordering here; the adapter takes list index 0 whatever its
         * sortNo.
         */
        private int sortNo;
        private String updateTime;
        private String updateUid;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUid() {
            return createUid;
        }

        public String getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public int getMediaHeight() {
            return mediaHeight;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getMediaWidth() {
            return mediaWidth;
        }

        public long getMomentId() {
            return momentId;
        }

        public int getSortNo() {
            return sortNo;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUid() {
            return updateUid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setMomentId(long momentId) {
            this.momentId = momentId;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(String updateUid) {
            this.updateUid = updateUid;
        }
    }
}
