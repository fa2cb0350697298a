/*
 * Serializable quote for an anchor's broadcast slot, holding times, hours, unit price, an enable
 * flag and weekday codes, with helpers that parse the hours text and render the weekday codes as
 * Chinese day names.
 */
package com.belbeto.store.match.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MatchQuoteBean implements Serializable {
    public String id;
    public String orderId;
    public String startTime;
    public String broadcastStartTime;
    public String broadcastEndTime;
    public String endTime;
    public String anchorId;
    public List<String> dayWeek;

    public int getBroadcastHours() {
        // Null or empty text yields 0; non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(broadcastHours) ? 0 : Integer.parseInt(broadcastHours);
    }

    public String broadcastHours;
    public String uitPrice;
    public int enableFlag;

    public String getDayWeek() {
        if (dayWeek == null) return "";
        StringBuilder builder = new StringBuilder();
        for (String s : dayWeek) {
            builder.append(converDayStr(s));
            builder.append("/");
        }
        if (builder.length() == 0) return "";
        // Cuts off the trailing slash: ["1","3"] becomes "周一/周三", and an empty list returns "".
        return builder.substring(0, builder.length() - 1).toString();
    }

    public String converDayStr(String s) {
        // Any unmatched code, not only "7", returns Sunday; a null code throws
        // NullPointerException from the string switch.
        switch (s) {
            case "1":
                return "周一";
            case "2":
                return "周二";
            case "3":
                return "周三";
            case "4":
                return "周四";
            case "5":
                return "周五";
            case "6":
                return "周六";
            case "7":
            default:
                return "周日";
        }
    }
}
