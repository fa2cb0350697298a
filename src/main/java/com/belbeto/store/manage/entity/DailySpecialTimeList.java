/*
 * Groups DailySpecialTime slots into three separate lists named morning, afternoon and night. The
 * getters return the stored list objects themselves, so edits made through them change this
 * holder, and any list never set is null.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class DailySpecialTimeList {
    private List<DailySpecialTime> morning;
    private List<DailySpecialTime> afternoon;
    private List<DailySpecialTime> night;

    public List<DailySpecialTime> getAfternoon() {
        return afternoon;
    }

    public List<DailySpecialTime> getMorning() {
        return morning;
    }

    public List<DailySpecialTime> getNight() {
        return night;
    }

    public void setAfternoon(List<DailySpecialTime> afternoon) {
        this.afternoon = afternoon;
    }

    public void setMorning(List<DailySpecialTime> morning) {
        this.morning = morning;
    }

    public void setNight(List<DailySpecialTime> night) {
        this.night = night;
    }
}
