/*
 * Holds a time window as separate start and end hours and minutes, plus two int type codes.
 * getStartInt and getEndInt pack a time into an HHmm integer, and getTimeList compares those two
 * integers to list the hours the window covers, wrapping past midnight when needed. getTimeStr and
 * getStart2End build text forms. The hour and minute fields must be set before the numeric or list
 * methods run, because their -1 defaults do not form a parseable number.
 */
package com.belbeto.store.dialog.entity;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class BusinessDistributionBean implements Serializable {

    public int type;
    public int chooseType;

    /**
     * -1 marks an unset value; getTimeStr returns an empty string when both the hour and the
     * minute passed to it are -1.
     */
    public int startTimeHours = -1;
    public int startTimeMin = -1;
    public int endTimeHours = -1;
    public int endTimeMin = -1;

    public ArrayList<Integer> timeList = new ArrayList<>();

    /**
     * Clears and refills the shared timeList field on each call, so every caller gets the same
     * list instance holding the latest hours.
     */
    public List<Integer> getTimeList() {
        timeList.clear();
        // A start not earlier than the end means the window runs past midnight. For 22:00-02:00,
        // 2200 >= 200, so the list is 22, 23, 0, 1, 2. Equal times also take this branch. Minutes
        // only affect this comparison and are not listed.
        if (getStartInt() >= getEndInt()) {
            for (int i = startTimeHours; i < 24; i++) {
                timeList.add(i);
            }
            for (int i = 0; i <= endTimeHours; i++) {
                timeList.add(i);
            }
        } else {
            for (int i = startTimeHours; i <= endTimeHours; i++) {
                timeList.add(i);
            }
        }
        return timeList;
    }

    public int getEndTimeHours() {
        return endTimeHours;
    }

    public int getEndTimeMin() {
        return endTimeMin;
    }

    public int getStartTimeHours() {
        return startTimeHours;
    }

    public int getStartTimeMin() {
        return startTimeMin;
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

    /**
     * Joins the fields without zero padding, so 9:05-18:00 gives "9:5-18:0".
     */
    public String getStart2End() {
        return getStartTimeHours() + ":" + getStartTimeMin() + "-" + getEndTimeHours() + ":" + getEndTimeMin();
    }

    /**
     * Pads the hour and the minute to two digits and parses the joined text. For example, 9:05
     * becomes "0905" and then 905, so start and end compare as plain integers.
     */
    public int getStartInt() {
        String startTimeHoursStr;
        int startTimeHours = getStartTimeHours();
        if (startTimeHours < 10) {
            startTimeHoursStr = "0" + getStartTimeHours();
        } else {
            startTimeHoursStr = String.valueOf(getStartTimeHours());
        }
        String startTimeMinStr;
        int startTimeMin = getStartTimeMin();
        if (startTimeMin < 10) {
            startTimeMinStr = "0" + getStartTimeMin();
        } else {
            startTimeMinStr = String.valueOf(getStartTimeMin());
        }
        return Integer.parseInt(startTimeHoursStr + startTimeMinStr);
    }

    public int getEndInt() {
        String endTimeHoursStr;
        int endTimeHours = getEndTimeHours();
        if (endTimeHours < 10) {
            endTimeHoursStr = "0" + getEndTimeHours();
        } else {
            endTimeHoursStr = String.valueOf(getEndTimeHours());
        }
        String endTimeMinStr;
        int endTimeMin = getEndTimeMin();
        if (endTimeMin < 10) {
            endTimeMinStr = "0" + getEndTimeMin();
        } else {
            endTimeMinStr = String.valueOf(getEndTimeMin());
        }
        return Integer.parseInt(endTimeHoursStr + endTimeMinStr);
    }

    /**
     * Pads each part to two digits, so (8, 5) gives "08:05".
     */
    public String getTimeStr(int hours, int min) {
        String hoursStr;
        String minStr;
        if (hours == -1 && min == -1) {
            return "";
        }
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
        return MessageFormat.format("{0}:{1}", hoursStr, minStr);
    }

    public int getChooseType() {
        return chooseType;
    }

    public int getType() {
        return type;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
