/*
 * Review entry with public fields, plus two helpers that turn the raw duration and counts into
 * display text.
 */
package com.belbeto.store.variety.bean;

import app.toast.NumberUtils;

import java.util.Locale;

public class VarityLiveReviewBean {

    public String actId;
    public String avatar;
    public String content;
    public String createTime;
    public int duration;
    public long heat;
    public long likeCount;
    public int mediaHeight;
    public String mediaUrls;
    public int mediaWidth;
    public String momentId;
    public int momentType;
    public String nickname;
    public String vipId;

    /**
     * Treats duration as seconds: 3725 splits into 1 h, 2 min, 5 s and prints "1:02:05", while 125
     * has no hours and prints "02:05".
     */
    public String stringForTime() {
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Below 10000 the count prints as plain digits, so 9999 gives "9999"; from 10000 up it is
     * divided by 10000 through NumberUtils and suffixed with "w".
     */
    public String countFormat(long count) {
        if (count >= 10000) {
            return NumberUtils.toPlainString(NumberUtils.divideWithRounding(count, 10000.0, 2, 1)) + "w";
        } else {
            return String.valueOf(count);
        }
    }
}
