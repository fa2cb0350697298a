/*
 * Serializable request object for adding a task, grouping place, sign-up, live, commission and
 * package fields. The transient fields at the end hold screen state, such as the copy and edit
 * flags and the play type names, which Java serialization skips.
 */
package com.belbeto.store.match.entity.request;

import com.belbeto.store.match.entity.MatchActAssignBean;

import java.io.Serializable;
import java.util.List;

public class MatchAddTaskRequestBean implements Serializable {
    public String title;
    public String cityId;
    public String taskIntro;
    public double taskPlaceLat;
    public double taskPlaceLng;
    public String taskPlaceAddr;
    public String signUpActId;
    public int liveNum;
    public Long liveActCommissionRate;
    public String liveStartTime;
    public String taskEndTime;
    public Long commissionRate;
    /**
     * Starts at 1 unless the caller sets another value.
     */
    public int commissionPackageType = 1;
    public List<String> taskPlayTypes;
    public long commissionAmount;
    public long packageRetailPrice;
    public long packageDiscountPrice;
    public long salesVolume;
    public String liveEndTime;
    public String liveMerchantTaskId;
    public transient MatchActAssignBean signUpActAssignVO;
    public transient int anchorStatus;

    public transient boolean isCopy;
    public transient boolean isEdit;
    public transient List<String> taskPlayTypesName;


}
