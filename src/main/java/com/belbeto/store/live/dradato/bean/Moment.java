/*
 * Serializable model of one moment with its text, duration, heat, like and share counts, type and
 * media list, behind plain getters and setters. HjVideoAdapter reads its content, heat, duration,
 * type and id, and the first media.
 */
package com.belbeto.store.live.dradato.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Row model for HjVideoAdapter; its medias list reuses DradaToBean.Medias.
 */
public class Moment implements Serializable {

    private String content;
    /**
     * HjVideoAdapter multiplies this by 1000 before formatting it.
     */
    private int duration;
    private int heat;
    private int isLike;
    private int likeCount;
    private long momentId;
    /**
     * A value of 1 makes HjVideoAdapter hide the time label.
     */
    private int momentType;
    private int shareNum;
    /**
     * Entries are inner instances of DradaToBean, so serializing a Moment also writes each entry's
     * enclosing bean.
     */
    private List<DradaToBean.Medias> medias;

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeat() {
        return heat;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Returns the stored reference; it may be null, yet the adapter needs at least one entry.
     */
    public List<DradaToBean.Medias> getMedias() {
        return medias;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getMomentType() {
        return momentType;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMedias(List<DradaToBean.Medias> medias) {
        this.medias = medias;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }
}
