/*
 * Serializable request object for editing a task. It has the place, sign-up, live count, end time,
 * play type and package fields of the add request, but no commission or live time fields.
 */
package com.belbeto.store.match.entity.request;

import java.io.Serializable;
import java.util.List;

public class MatchEditTaskRequestBean implements Serializable {
    public String title;
    public String cityId;
    public String taskIntro;
    public double taskPlaceLat;
    public double taskPlaceLng;
    public String taskPlaceAddr;
    public String signUpActId;
    public int liveNum;
    public String taskEndTime;
    public List<String> taskPlayTypes;
    public long packageRetailPrice;
    public long packageDiscountPrice;
    public long salesVolume;
    public String liveMerchantTaskId;

}
