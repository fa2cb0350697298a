/*
 * Holds before/after time values, counters and a list of periods, plus three helpers that derive
 * text or numbers from time strings. getCreateTime cuts the stored value to its part before the
 * first space. getHourTime and getMinuteTime parse an "HH:mm" style string passed in by the caller
 * rather than any field. Several fields have getters but no setter in this class.
 */
package com.belbeto.store.manage.entity.set;

import android.text.TextUtils;

import java.util.List;

public class BusinessTime {
    private String afterBusinessDay;
    private int afterDayType;
    private int afterPeriodType;
    private String afterStartTime;
    private String afterStopTime;
    private int alreadyNumber;
    private String beforeStartTime;
    private String beforeStopTime;
    private String createTime;
    private int isCanEdit;
    private int isShowDetail;
    private int openTimeNumber;
    private String openTimeUnit;
    /**
     * Each entry is a Data pair of start and end strings; the getter returns this list itself, not
     * a copy, so edits made through it change this object.
     */
    private List<Data> periods;
    private String startTime;
    private int status;

    public String getAfterBusinessDay() {
        return afterBusinessDay;
    }

    public int getAfterDayType() {
        return afterDayType;
    }

    public int getAfterPeriodType() {
        return afterPeriodType;
    }

    public String getAfterStartTime() {
        return afterStartTime;
    }

    public String getAfterStopTime() {
        return afterStopTime;
    }

    public int getAlreadyNumber() {
        return alreadyNumber;
    }

    public String getBeforeStartTime() {
        return beforeStartTime;
    }

    public String getBeforeStopTime() {
        return beforeStopTime;
    }

    // Returns only the date part of "date time"
    public String getCreateTime() {
        // Null or empty values skip the split and are returned as they are.
        if (!TextUtils.isEmpty(this.createTime)) {
            String[] s = this.createTime.split(" ");
            // A string made only of spaces splits into an empty array, which is why an empty
            // string is the fallback; "day time" gives "day", and " x" gives the empty first
            // piece.
            if (s.length > 0) {
                return s[0];
            } else {
                return "";
            }
        }
        return createTime;
    }

    /**
     * Reads the number before the first colon of the argument, ignoring the startTime field; at
     * least five characters are needed, so "09:30" gives 9 and "12:30:45" gives 12, while "9:30"
     * fails the length test and gives 0.
     */
    public int getHourTime(String startTime) {
        if (!TextUtils.isEmpty(startTime) && startTime.length() >= 5 && startTime.contains(":")) {
            String[] s = startTime.split(":");
            // A non-numeric hour, as in "ab:cd", makes Integer.parseInt throw
            // NumberFormatException, which is not caught here.
            return Integer.parseInt(s[0]);
        }
        return 0;
    }

    public int getIsCanEdit() {
        return isCanEdit;
    }

    public int getIsShowDetail() {
        return isShowDetail;
    }

    /**
     * Same guard as getHourTime but returns the second piece, so "09:30" gives 30 and any seconds
     * after a second colon are ignored.
     */
    public int getMinuteTime(String startTime) {
        if (!TextUtils.isEmpty(startTime) && startTime.length() >= 5 && startTime.contains(":")) {
            String[] s = startTime.split(":");
            return Integer.parseInt(s[1]);
        }
        return 0;
    }

    public int getOpenTimeNumber() {
        return openTimeNumber;
    }

    public String getOpenTimeUnit() {
        return openTimeUnit;
    }

    public List<Data> getPeriods() {
        return periods;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setAfterStartTime(String afterStartTime) {
        this.afterStartTime = afterStartTime;
    }

    public void setAfterStopTime(String afterStopTime) {
        this.afterStopTime = afterStopTime;
    }

    public void setBeforeStartTime(String beforeStartTime) {
        this.beforeStartTime = beforeStartTime;
    }

    public void setBeforeStopTime(String beforeStopTime) {
        this.beforeStopTime = beforeStopTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsCanEdit(int isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public void setOpenTimeNumber(int openTimeNumber) {
        this.openTimeNumber = openTimeNumber;
    }

    public void setOpenTimeUnit(String openTimeUnit) {
        this.openTimeUnit = openTimeUnit;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class Data {
        private String endTime;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
