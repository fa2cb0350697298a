/*
 * Carries the fields for inviting an anchor to a live task, such as city, commission, live start
 * and end times, task text and place coordinates.
 */
package com.belbeto.store.match.entity;

public class MatchInviteEty {
    public String anchorVipId;
    public String cityId;//服务城市id
    public long commissionRate;
    /**
     * Starts at 1 unless the caller sets another package type.
     */
    public int commissionPackageType = 1;
    public long liveActCommissionRate;
    public String liveEndTime;//直播结束时间
    public String liveMerchantTaskId;//达播任务id
    public String liveStartTime;//直播开始时间
    public String signUpActId;//报名的活动id
    public String taskIntro;//任务介绍
    public String taskPlaceAddr;//任务地址
    public String taskPlaceLat;//任务地址纬度
    public String taskPlaceLng;//任务地址经度
    public String title;//商家达播标题
}
