/*
 * Serializable holder for live-room statistics, used both for the total of a whole activity and
 * for each room's own figures. VarietyLiveDataPresenter.loadLiveStatisticsAll marks its single
 * total object with setAll(true) and wraps it in a one-element list. loadLiveStatisticsSingle
 * passes per-room objects through without setting the flag. Both therefore reach the listener as a
 * list under LIST_SUCCESS.
 */
package com.belbeto.store.variety.bean;

import java.io.Serializable;

public class VarietyLiveDataBean implements Serializable {
    /**
     * Counts and amounts are longs kept exactly as received; no units or rounding are applied in
     * this class.
     */
    private long dealOrderAmount;
    private long dealOrderNumber;
    private String endTime;
    private long importMemberNumber;
    private String liveBroadcastId;
    private long liveDuration;
    private long liveFrequency;
    private long liveRevenue;
    /**
     * A raw int code; its values are not interpreted anywhere in this class.
     */
    private int liveStatus;
    private String nickName;
    private String startTime;
    private String title;
    private long viewNumber;
    /**
     * transient keeps the flag out of Java serialization, so a deserialized copy reads false and
     * must be marked again if needed.
     */
    private transient boolean isAll;

    public long getDealOrderAmount() {
        return dealOrderAmount;
    }

    public long getDealOrderNumber() {
        return dealOrderNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getImportMemberNumber() {
        return importMemberNumber;
    }

    public String getLiveBroadcastId() {
        return liveBroadcastId;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public long getLiveFrequency() {
        return liveFrequency;
    }

    public long getLiveRevenue() {
        return liveRevenue;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public long getViewNumber() {
        return viewNumber;
    }

    /**
     * Getter and setter follow the boolean bean pattern for a property named all, so isAll() pairs
     * with setAll() rather than setIsAll().
     */
    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setDealOrderAmount(long dealOrderAmount) {
        this.dealOrderAmount = dealOrderAmount;
    }

    public void setDealOrderNumber(long dealOrderNumber) {
        this.dealOrderNumber = dealOrderNumber;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImportMemberNumber(long importMemberNumber) {
        this.importMemberNumber = importMemberNumber;
    }

    public void setLiveBroadcastId(String liveBroadcastId) {
        this.liveBroadcastId = liveBroadcastId;
    }

    public void setLiveDuration(long liveDuration) {
        this.liveDuration = liveDuration;
    }

    public void setLiveFrequency(long liveFrequency) {
        this.liveFrequency = liveFrequency;
    }

    public void setLiveRevenue(long liveRevenue) {
        this.liveRevenue = liveRevenue;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewNumber(long viewNumber) {
        this.viewNumber = viewNumber;
    }
}
