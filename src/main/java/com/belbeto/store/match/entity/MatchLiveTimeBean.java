/*
 * Holds one live booking's date and its start and end hour and minute, with -1 meaning unset, and
 * turns them into strings, HHmm integers, timestamps and the list of hours covered. createTime
 * fills the fields from newCalendarStr and timesStr; the other getters read them and assume they
 * have been set. A window whose end is not after its start is treated as running past midnight.
 */
package com.belbeto.store.match.entity;

import android.text.TextUtils;

import app.toast.DateUtils2;
import app.util.TimeUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MatchLiveTimeBean implements Serializable {

    public int type;
    public long newCalendar;//新的时间戳
    public String newCalendarStr;//新的时间日期 格式为 yyyy-MM-dd
    /**
     * -1 marks an unset time; getTimeStr returns "" only when both hour and minute are -1.
     */
    public int startTimeHours = -1;
    public int startTimeMin = -1;
    public int endTimeHours = -1;
    public int endTimeMin = -1;
    public String anchorMealId;
    public ArrayList<Integer> timeList = new ArrayList<>();
    public String timesStr;


    public MatchLiveTimeBean() {
    }

    public MatchLiveTimeBean(int type) {
        this.type = type;
    }

    public void createTime(String hourStr) {
        // An empty or null timesStr returns early and leaves all four time fields as they were.
        if(TextUtils.isEmpty(timesStr)){
            return;
        }
        // newCalendarStr must be set first, since it forms the date part of the "yyyy-MM-dd HH:mm"
        // string.
        String timeStr = newCalendarStr + " " + timesStr;
        long resultCalendar = DateUtils2.getInstance().parseToMillis(timeStr, "yyyy-MM-dd HH:mm");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(resultCalendar);
        startTimeHours = mCalendar.get(Calendar.HOUR_OF_DAY);
        startTimeMin = mCalendar.get(Calendar.MINUTE);
        // hourStr must be an integer string or parseInt throws. Adding hours rolls past midnight:
        // start 22:30 plus 3 gives end hour 1.
        mCalendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStr));
        // End minute copies start minute, so a window always spans whole hours: 22:30 plus 3 ends
        // at 01:30.
        endTimeMin = startTimeMin;
        endTimeHours = mCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public String getAnchorLiveTime() {
        return getStartTimeYYYYStr() + "-" + getendTimeStr();
    }

    public int getEndInt() {
        // Pads hour and minute to two digits each and reads them as one number, so 01:30 gives
        // "0130" and then 130. With unset -1 fields the text is not a number and parseInt throws.
        String hoursStr = "";
        if (endTimeHours < 10) {
            hoursStr = "0" + endTimeHours;
        } else {
            hoursStr = String.valueOf(endTimeHours);
        }
        String minStr = "";
        if (endTimeMin < 10) {
            minStr = "0" + endTimeMin;
        } else {
            minStr = String.valueOf(endTimeMin);
        }
        return Integer.parseInt(hoursStr + minStr);
    }


    public int getEndTimeHours() {
        return endTimeHours;
    }

    public int getEndTimeMin() {
        return endTimeMin;
    }

    public long getEndTimeTamp() {
        // Builds the end time on the same day as newCalendarStr, so an end that wraps past
        // midnight is stamped on the start date.
        return TimeUtils.parseTime(newCalendarStr + " " + getendTimeStr(), "yyyy-MM-dd HH:mm");

    }

    public String getEndTimeYYYYStr() {
        return newCalendarStr + " " + getendTimeStr();
    }

    public String getLiveTime() {
        return newCalendarStr + " " + timesStr;
    }
    public String getStart2End() {
        // Unlike getTimeStr, nothing is padded here, so 9:05 appears as "9:5".
        return startTimeHours + ":" + startTimeMin + "-" + endTimeHours + ":" + endTimeMin;
    }

    public int getStartInt() {
        String hoursStr = "";
        if (startTimeHours < 10) {
            hoursStr = "0" + startTimeHours;
        } else {
            hoursStr = String.valueOf(startTimeHours);
        }
        String minStr = "";
        if (startTimeMin < 10) {
            minStr = "0" + startTimeMin;
        } else {
            minStr = String.valueOf(startTimeMin);
        }
        return Integer.parseInt(hoursStr + minStr);
    }

    public int getStartTimeHours() {
        return startTimeHours;
    }

    public int getStartTimeMin() {
        return startTimeMin;
    }

    public String getStartTimeStr() {
        return getTimeStr(startTimeHours, startTimeMin);
    }

    public long getStartTimeTamp() {
        return TimeUtils.parseTime(newCalendarStr + " " + getStartTimeStr(), "yyyy-MM-dd HH:mm");

    }

    public String getStartTimeYYYYStr() {
        return newCalendarStr + " " + getStartTimeStr();
    }

    public List<Integer> getTimeList() {
        timeList.clear();
        // A start of 22:30 (2230) and end of 01:30 (130) give 2230 >= 130, so hours 22, 23, 0 and
        // 1 are listed. Equal start and end also take this branch and list a full wrap-around.
        if (getStartInt() >= getEndInt()) {//跨越零点
            for (int i = startTimeHours; i < 24; i++) {
                timeList.add(i);
            }
            for (int i = 0; i <= endTimeHours; i++) {
                timeList.add(i);
            }
        } else {
            // Both ends are inclusive, so 10:00 to 12:00 lists 10, 11 and 12.
            for (int i = startTimeHours; i <= endTimeHours; i++) {
                timeList.add(i);
            }
        }
        // Returns the shared field itself, which is cleared and refilled on each call, so an
        // earlier returned list changes too.
        return timeList;
    }

    public String getTimeStr(int hours, int min) {
        if (hours == -1 && min == -1) {
            return "";
        }
        String hoursStr = "";
        String minStr = "";
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = String.valueOf(hours);
        }

        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = String.valueOf(min);
        }
        // Both parts are already padded strings, so MessageFormat only joins them as "HH:mm" and
        // adds no number formatting.
        return MessageFormat.format("{0}:{1}", hoursStr, minStr);
    }

    public int getType() {
        return type;
    }

    public String getendTimeStr() {
        return getTimeStr(endTimeHours, endTimeMin);
    }

    public void resetAllTime() {
        // Clears only the four time fields; date, type and timesStr are kept.
        startTimeHours = -1;
        startTimeMin = -1;
        endTimeHours = -1;
        endTimeMin = -1;
    }

    public void setEndTimeHours(int endTimeHours) {
        this.endTimeHours = endTimeHours;
    }

    public void setEndTimeMin(int endTimeMin) {
        this.endTimeMin = endTimeMin;
    }

    public void setStartTimeHours(int startTimeHours) {
        this.startTimeHours = startTimeHours;
    }

    public void setStartTimeMin(int startTimeMin) {
        this.startTimeMin = startTimeMin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
