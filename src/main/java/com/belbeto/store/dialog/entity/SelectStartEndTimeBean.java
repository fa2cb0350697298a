/*
 * Holds the settings for a start/end date picker: a date format pattern, which unit labels to
 * show, text size, title, a cyclic flag, and the boundary and selected dates for both ends. The
 * defaults show a year-month-day picker only.
 */
package com.belbeto.store.dialog.entity;

import java.io.Serializable;
import java.util.Date;

public class SelectStartEndTimeBean implements Serializable {

    public String format = "yyyy-MM-dd";
    /**
     * Matches labels position by position, from year to second; the default shows only the first
     * three, which fits the yyyy-MM-dd format.
     */
    public boolean[] showLabel = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public int textSize = 18;
    public int currentType;
    public String title;
    public boolean cyclic;

    public Date ednDate;
    public Date startDate;
    public Date selectDate;
    public Date selectEndDate;

    public SelectStartEndTimeBean() {
    }

    public SelectStartEndTimeBean(Date startDate, Date selectDate, Date ednDate, Date selectEndDate) {
        this.startDate = startDate;
        this.selectDate = selectDate;
        this.ednDate = ednDate;
        this.selectEndDate = selectEndDate;
    }
}
