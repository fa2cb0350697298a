/*
 * Bundles a time-settings submission that is filled once through the constructor and exposes no
 * getters or setters.
 */
package com.belbeto.store.manage.entity.set;

import java.util.List;

public class BusinessTimeRqDto {//商家营业时间设置提交申请

    private String shopId;
    private String openStartTime;
    private String openEndTime;
    private String afterBusinessDay;
    private int afterDayType;
    private int afterPeriodType;
    private List<BusinessTime.Data> periods;

    public BusinessTimeRqDto(String shopId, String openStartTime, String openEndTime, String afterBusinessDay, int afterDayType, int afterPeriodType, List<BusinessTime.Data> data) {
        this.shopId = shopId;
        this.openStartTime = openStartTime;
        this.openEndTime = openEndTime;
        this.afterBusinessDay = afterBusinessDay;
        this.afterDayType = afterDayType;
        this.afterPeriodType = afterPeriodType;
        // The periods list is kept by reference, not copied, so later changes to the caller's list
        // show in this object.
        this.periods = data;
    }

}
