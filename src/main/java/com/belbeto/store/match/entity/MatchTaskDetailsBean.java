/*
 * Serializable holder for one task's full details: anchor profile, shop, commission and package
 * prices, live times, payment state, place and coordinates, play tags, and the anchor's schedule
 * in the nested LiveAnchorMealDTO. It is plain state: each getter returns its field and each
 * setter overwrites it, with no checks or derived values, so callers interpret codes such as
 * status, payStatus and taskPayType themselves. Being Serializable, it and its nested schedule can
 * be written with Java serialization as one object graph.
 */
package com.belbeto.store.match.entity;

import java.io.Serializable;
import java.util.List;

public class MatchTaskDetailsBean implements Serializable {

    /**
     * Amount-like values here are longs with no unit conversion in this class, while payPrice is a
     * String and taskWaitPay an int, so mixing them in arithmetic needs explicit conversion.
     */
    private long actualPrice;
    private int anchorAge;
    private String anchorAvatar;
    /**
     * anchorGender, anchorStatus and appCode are raw int codes; nothing here maps them to labels.
     */
    private int anchorGender;
    private String anchorMobile;
    private String anchorNickName;
    // 主播状态
    private int anchorStatus;
    private String anchorVipId;
    private int appCode;
    private String cityId;
    // 佣金
    private long commissionAmount;
    /**
     * Starts at 1 and has no setter, so it changes only when the field is written directly;
     * getCommissionPackageType returns 1 until then.
     */
    private int commissionPackageType = 1;
    private long commissionRate;
    // 佣金类型
    private int commissionType;
    private String contactMobile;
    private String contactName;
    private String createTime;
    private String inviteOverTime;
    /**
     * Stored beside commissionRate with no relation computed between the two.
     */
    private long liveActCommissionRate;
    // 主播档期
    private LiveAnchorMealDTO liveAnchorMeal;
    /**
     * Times are kept as strings, so ordering or duration checks need parsing by the caller.
     */
    private String liveEndTime;
    // 主播任务ID
    private String liveMerchantTaskId;
    private int liveNum;
    private String liveStartTime;
    /**
     * merchantOperationStatus, payStatus and status are separate int codes; this class never
     * derives one from another.
     */
    private int merchantOperationStatus;
    private String orderId;
    // 打包打折价格
    private long packageDiscountPrice;
    // 打包零售价
    private long packageRetailPrice;
    private String payPrice;
    private int payStatus;
    // 主播 业绩抽成佣金
    private long performanceRate = -1;
    // 主播的总业绩
    private long salesVolume;
    private String shopHeadLogo;
    /**
     * shopId and shopUserId are separate strings; nothing here ties them together.
     */
    private String shopId;
    private String shopShort;
    // 机构负责人用UserID
    private String shopUserId;
    /**
     * Held and returned as the same reference given to the setter.
     */
    private MatchActAssignBean signUpActAssignVO;
    private int status;
    private String taskEndTime;
    private String taskIntro;
    /**
     * Returned as stored; no constant or check limits its values.
     */
    private int taskPayType;
    private String taskPlaceAddr;
    /**
     * Public as well as wrapped by getters and setters, so code can write them directly; both stay
     * 0.0 until set.
     */
    public double taskPlaceLat, taskPlaceLng;
    /**
     * The list reference is kept as given, null included; editing the returned list changes this
     * bean's list.
     */
    private List<MatchTaskPlayBean> taskPlayTypes;
    // 任务类型
    private int taskType;
    // 需要支付的金额
    private int taskWaitPay;
    private String title;

    public int getCommissionPackageType( ) {
        return commissionPackageType;
    }

    public int getAnchorStatus( ) {
        return anchorStatus;
    }


    public long getActualPrice ( ) { return actualPrice; }

    public int getAnchorAge ( ) { return anchorAge; }

    public String getAnchorAvatar ( ) { return anchorAvatar; }

    public int getAnchorGender ( ) { return anchorGender; }

    public String getAnchorMobile ( ) { return anchorMobile; }

    public String getAnchorNickName ( ) { return anchorNickName; }

    public String getAnchorVipId ( ) { return anchorVipId; }

    public int getAppCode ( ) { return appCode; }

    public String getCityId ( ) { return cityId; }

    public long getCommissionAmount ( ) { return commissionAmount; }

    public long getCommissionRate ( ) { return commissionRate; }

    public int getCommissionType ( ) { return commissionType; }

    public String getContactMobile ( ) { return contactMobile; }

    public String getContactName ( ) { return contactName; }

    public String getCreateTime ( ) { return createTime; }

    public String getInviteOverTime ( ) { return inviteOverTime; }

    public long getLiveActCommissionRate ( ) { return liveActCommissionRate; }

    public LiveAnchorMealDTO getLiveAnchorMeal ( ) { return liveAnchorMeal; }

    public String getLiveEndTime ( ) { return liveEndTime; }

    public String getLiveMerchantTaskId ( ) { return liveMerchantTaskId; }

    public int getLiveNum ( ) { return liveNum; }

    public String getLiveStartTime ( ) { return liveStartTime; }

    public int getMerchantOperationStatus ( ) { return merchantOperationStatus; }

    public String getOrderId ( ) { return orderId; }

    public long getPackageDiscountPrice ( ) { return packageDiscountPrice; }

    public long getPackageRetailPrice ( ) { return packageRetailPrice; }


    /**
     * Returned verbatim as text; no parsing or formatting happens.
     */
    public String getPayPrice ( ) { return payPrice; }

    public int getPayStatus ( ) { return payStatus; }

    /**
     * Returns -1 when no rate was set, so callers that show it should check for the negative value
     * first.
     */
    public long getPerformanceRate ( ) { return performanceRate; }

    public long getSalesVolume ( ) { return salesVolume; }

    public String getShopHeadLogo ( ) { return shopHeadLogo; }

    public String getShopId ( ) { return shopId; }

    public String getShopShort ( ) { return shopShort; }

    public String getShopUserId ( ) { return shopUserId; }

    public MatchActAssignBean getSignUpActAssignVO ( ) { return signUpActAssignVO; }

    public int getStatus ( ) { return status; }

    public String getTaskEndTime ( ) { return taskEndTime; }

    public String getTaskIntro ( ) { return taskIntro; }

    public int getTaskPayType ( ) { return taskPayType; }
    /**
     * Reads payDepositStatus, declared after the nested class; declaration order has no effect on
     * access.
     */
    public int getPayDepositStatus ( ) { return payDepositStatus; }

    public String getTaskPlaceAddr ( ) { return taskPlaceAddr; }

    public double getTaskPlaceLat ( ) { return taskPlaceLat; }

    public double getTaskPlaceLng ( ) { return taskPlaceLng; }

    public List<MatchTaskPlayBean> getTaskPlayTypes ( ) { return taskPlayTypes; }

    public int getTaskType ( ) { return taskType; }

    public int getTaskWaitPay ( ) { return taskWaitPay; }

    public String getTitle ( ) { return title; }

    /**
     * Setters overwrite without validation, so negative prices or out-of-range codes are stored as
     * given.
     */
    public void setActualPrice (long actualPrice) { this.actualPrice = actualPrice; }

    public void setAnchorAge (int anchorAge) { this.anchorAge = anchorAge; }

    public void setAnchorAvatar (String anchorAvatar) { this.anchorAvatar = anchorAvatar; }

    public void setAnchorGender (int anchorGender) { this.anchorGender = anchorGender; }

    public void setAnchorMobile (String anchorMobile) { this.anchorMobile = anchorMobile; }

    public void setAnchorNickName (String anchorNickName) { this.anchorNickName = anchorNickName; }

    public void setAnchorStatus (int anchorStatus) { this.anchorStatus = anchorStatus; }

    public void setAnchorVipId (String anchorVipId) { this.anchorVipId = anchorVipId; }

    public void setAppCode (int appCode) { this.appCode = appCode; }

    public void setCityId (String cityId) { this.cityId = cityId; }

    public void setCommissionAmount (long commissionAmount) { this.commissionAmount = commissionAmount; }

    public void setCommissionRate (long commissionRate) { this.commissionRate = commissionRate; }

    public void setCommissionType (int commissionType) { this.commissionType = commissionType; }

    public void setContactMobile (String contactMobile) { this.contactMobile = contactMobile; }

    public void setContactName (String contactName) { this.contactName = contactName; }

    public void setCreateTime (String createTime) { this.createTime = createTime; }

    public void setInviteOverTime (String inviteOverTime) { this.inviteOverTime = inviteOverTime; }

    public void setLiveAnchorMeal (LiveAnchorMealDTO liveAnchorMeal) { this.liveAnchorMeal = liveAnchorMeal; }

    public void setLiveEndTime (String liveEndTime) { this.liveEndTime = liveEndTime; }

    public void setLiveMerchantTaskId (String liveMerchantTaskId) { this.liveMerchantTaskId = liveMerchantTaskId; }

    public void setLiveNum (int liveNum) { this.liveNum = liveNum; }

    public void setLiveStartTime (String liveStartTime) { this.liveStartTime = liveStartTime; }

    public void setMerchantOperationStatus (int merchantOperationStatus) { this.merchantOperationStatus = merchantOperationStatus; }

    public void setOrderId (String orderId) { this.orderId = orderId; }

    public void setPackageDiscountPrice (long packageDiscountPrice) { this.packageDiscountPrice = packageDiscountPrice; }

    public void setPackageRetailPrice (long packageRetailPrice) { this.packageRetailPrice = packageRetailPrice; }

    /**
     * Paired with getPayDepositStatus; no other method here reads or writes the field.
     */
    public void setPayDepositStatus (int payDepositStatus) { this.payDepositStatus = payDepositStatus; }

    public void setPayPrice (String payPrice) { this.payPrice = payPrice; }

    public void setPayStatus (int payStatus) { this.payStatus = payStatus; }

    public void setPerformanceRate (long performanceRate) { this.performanceRate = performanceRate; }

    public void setSalesVolume (long salesVolume) { this.salesVolume = salesVolume; }

    public void setShopHeadLogo (String shopHeadLogo) { this.shopHeadLogo = shopHeadLogo; }

    public void setShopId (String shopId) { this.shopId = shopId; }

    public void setShopShort (String shopShort) { this.shopShort = shopShort; }

    public void setShopUserId (String shopUserId) { this.shopUserId = shopUserId; }

    public void setSignUpActAssignVO (MatchActAssignBean signUpActAssignVO) { this.signUpActAssignVO = signUpActAssignVO; }

    public void setStatus (int status) { this.status = status; }

    public void setTaskEndTime (String taskEndTime) { this.taskEndTime = taskEndTime; }

    public void setTaskIntro (String taskIntro) { this.taskIntro = taskIntro; }

    public void setTaskPayType (int taskPayType) { this.taskPayType = taskPayType; }

    public void setTaskPlaceAddr (String taskPlaceAddr) { this.taskPlaceAddr = taskPlaceAddr; }

    public void setTaskPlaceLat (double taskPlaceLat) { this.taskPlaceLat = taskPlaceLat; }

    public void setTaskPlaceLng (double taskPlaceLng) { this.taskPlaceLng = taskPlaceLng; }

    public void setTaskPlayTypes (List<MatchTaskPlayBean> taskPlayTypes) { this.taskPlayTypes = taskPlayTypes; }

    public void setTaskType (int taskType) { this.taskType = taskType; }

    public void setTaskWaitPay (int taskWaitPay) { this.taskWaitPay = taskWaitPay; }

    public void setTitle (String title) { this.title = title; }

    /**
     * Nested schedule record holding start and end times, hours, weekday text and unit price. It
     * implements Serializable because the outer bean keeps it in a non-transient field, and
     * serializing the outer bean with a non-serializable value there would throw
     * NotSerializableException. Unlike MatchQuoteBean, broadcastHours is an int and dayWeek a
     * single String, so values can't move between the two types without conversion.
     */
    public static class LiveAnchorMealDTO implements Serializable {
        private String broadcastEndTime;
        private int broadcastHours;
        private String broadcastStartTime;
        private String dayWeek;
        private String uitPrice;

        public String getBroadcastEndTime ( ) { return broadcastEndTime; }

        public int getBroadcastHours ( ) { return broadcastHours; }

        public String getBroadcastStartTime ( ) { return broadcastStartTime; }

        /**
         * Returns the raw weekday text; no conversion to day names happens here, unlike
         * MatchQuoteBean.getDayWeek.
         */
        public String getDayWeek ( ) { return dayWeek; }

        public String getUitPrice ( ) { return uitPrice; }

        public void setBroadcastEndTime (String broadcastEndTime) { this.broadcastEndTime = broadcastEndTime; }

        public void setBroadcastHours (int broadcastHours) { this.broadcastHours = broadcastHours; }

        public void setBroadcastStartTime (String broadcastStartTime) { this.broadcastStartTime = broadcastStartTime; }

        public void setDayWeek (String dayWeek) { this.dayWeek = dayWeek; }

        public void setUitPrice (String uitPrice) { this.uitPrice = uitPrice; }
    }
    /**
     * Starts at 0 until setPayDepositStatus runs.
     */
    private int payDepositStatus;
}
