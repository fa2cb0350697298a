/*
 * Course item for a multi-type list: getItemType returns courseType so an adapter can choose a
 * layout per item, and the getters format study counts and derive video thumbnails.
 */
package com.belbeto.store.match.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.util.CountFormatter;

public class SchoolBean implements MultiItemEntity {
    private String content;
    private String cover;
    private String createTime;
    private String id;
    private long likeNum;

    public void setLikeNum (long likeNum) { this.likeNum = likeNum; }

    public void setShareNum (long shareNum) { this.shareNum = shareNum; }

    private long shareNum;

    public long getLikeNum ( ) { return likeNum; }

    public long getShareNum ( ) { return shareNum; }

    /**
     * Type codes meant to be compared with getItemType, which returns courseType.
     */
    public static int ITEM_TYPE_DATA_LINK = 0;
    public static int ITEM_TYPE_DATA_IMG = 1;
    public static int ITEM_TYPE_DATA_VIDEO = 2;

    public String getVideoThumbnail ( ) {
        // A non-empty URL containing "oss" gets a snapshot-processing query appended; any other
        // URL, the empty string or null comes back unchanged.
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.contains("oss")) {
            return videoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
        } else {
            return videoUrl;
        }

    }

    private String title;
    // 0 链接类型 1 图文类型 2视频类型
    private int courseType;
    private String videoUrl;
    private long studyNum;

    @Override
    public int getItemType ( ) {
        return courseType;
    }

    public String getContent ( ) {
        return content;
    }

    public String getCover ( ) {
        return cover;
    }

    public String getCreateTime ( ) {
        return createTime;
    }

    public String getId ( ) {
        return id;
    }

    public String getTitle ( ) {
        return title;
    }

    public String getVideoUrl ( ) {
        return videoUrl;
    }

    /**
     * Returns a formatted string from CountFormatter.formatCountLong, not the raw count.
     */
    public String getStudyNum ( ) {
        return CountFormatter.formatCountLong(studyNum);
    }

    /**
     * Sets only content; every other field keeps its default, so courseType is 0 and getItemType
     * returns 0.
     */
    public SchoolBean (String content) {
        this.content = content;
    }

    public SchoolBean ( ) {
    }
}
