/*
 * Adds scheduling data to the base daily-special request fields: a start and stop date as strings,
 * a list of TimeList windows each with its own start, stop and discount price, a weekList of
 * Integers, and the int fields orderQuantity, timeType and toClient. It only stores values;
 * nothing here checks that dates are ordered, that lists are non-null, or how timeType relates to
 * the lists.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class DailySpecialCustomRequest extends DailySpecialRequest {
    private int orderQuantity;
    private String startDate;
    private String stopDate;
    /**
     * Each window carries its own price, so one schedule can price its windows differently.
     */
    private List<TimeList> timeList;
    private int timeType;
    private int toClient;
    private List<Integer> weekList;

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public List<TimeList> getTimeList() {
        return timeList;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getToClient() {
        return toClient;
    }

    public List<Integer> getWeekList() {
        return weekList;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public void setTimeList(List<TimeList> timeList) {
        this.timeList = timeList;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setToClient(int toClient) {
        this.toClient = toClient;
    }

    public void setWeekList(List<Integer> weekList) {
        this.weekList = weekList;
    }
}
