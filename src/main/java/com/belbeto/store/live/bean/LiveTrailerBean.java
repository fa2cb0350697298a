/*
 * Describes one scheduled or recorded broadcast: ids, title, cover, video and playback ids, intro,
 * type, status and duration. Two getters normalise their values.
 */
package com.belbeto.store.live.bean;

import android.text.TextUtils;

public class LiveTrailerBean {
    private String id;
    private String liveYearMonth;
    private String title;
    private String anchorId;
    private String startTime;
    private String cover;
    private String videoUrl;
    private String playBackId;
    private String intro;
    private int liveType;
    private int liveStatus;
    private long liveDuration;// s

    public String getAnchorId() {
        return anchorId;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Durations from 1 to 59 are raised to 60. Zero, negative values and values of 60 or more pass
     * through unchanged, so 45 gives 60, 0 gives 0 and 125 gives 125.
     */
    public long getLiveDuration() {
        if (liveDuration > 0 && liveDuration < 60) {
            return 60;
        }
        return liveDuration;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getLiveYearMonth() {
        return liveYearMonth;
    }

    public String getPlayBackId() {
        return playBackId;
    }

    public String getStartTime() {
        // Null or empty becomes "0", so the result is never null or empty.
        if (TextUtils.isEmpty(startTime)) {
            return "0";
        } else {
            return startTime;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
