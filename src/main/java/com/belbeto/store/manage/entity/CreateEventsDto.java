/*
 * Holds one event's data as a Serializable bean: id and type, hold and sign-up times as strings, a
 * place with coordinates, prices, and limits on sex, age, level and headcount. It also carries
 * commission rates and lists of invited, signed-up and selected people. Most methods are plain
 * accessors with no checks and no required call order. A few getters turn raw values into display
 * values: a -1 limit becomes the text "不限", a null price becomes 0, a null theme becomes "" and a
 * null invite list becomes an empty list. The nested ActInnerUser is the element of the sign-up
 * and selected lists and formats its own numbers as text, and ActInviteCount carries four invite
 * counters.
 */
package com.belbeto.store.manage.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateEventsDto implements Serializable {

    private String id;
    private int actType;
    private String actTypeName;
    /**
     * The three times are kept as strings and are never parsed or compared here, so their format
     * and order are whatever the producer writes.
     */
    private String holdTime;
    private String signUpStartTime;
    private String signUpEndTime;
    // 活动地点
    private String actPlaceAddr;
    /**
     * Coordinates are primitive doubles, so an object whose coordinates were never set reads 0.0
     * for both.
     */
    private double actPlaceLat;
    private double actPlaceLng;
    /**
     * These two prices are boxed and may be null, but their getters return 0 instead, so a caller
     * never sees null from them.
     */
    private Integer maleItemPrice;
    private Integer femaleItemPrice;
    // 性别限制
    private int limitSex;
    /**
     * Unlike the prices, these boxed limits are returned as stored, so callers must handle null.
     */
    private Integer limitJoinNum;
    private Integer limitSelectNum;
    /**
     * Only the invite list getter substitutes an empty list for null; cookList and the sign-up and
     * selected lists come back as stored and may be null.
     */
    private List<String> cookList;
    private List<CookListBean> invitePersons;
    // 报名列表
    private List<ActInnerUser> signUpPersons;
    private List<ActInnerUser> selectedPersons;
    /**
     * Plain ints that read 0 until assigned; their getters return them raw with no text mapping.
     */
    private int actReadyHour;
    private int actStatus;
    // 活动签到标志位
    private int signFlag;

    /**
     * Boxed, so null can stand for a status that was never sent; the getter returns it unchanged.
     */
    private Integer anchorAssignedStatus;

    private String mobile;
    /**
     * A value of -1 in limitManLevelNo or limitWomanLevelNo makes the matching name getter return
     * "不限" instead of the stored name; the age limits have no such mapping.
     */
    private Integer limitManLevelNo;
    private Integer limitMinAge;
    private Integer limitMaxAge;
    private Integer limitWomanLevelNo;

    /**
     * Readable through getShopCheck but has no setter in this class, like anchorFlag further down.
     */
    private int shopCheck;
    /**
     * The rates mix types: organizerCommisionRate is a primitive double that reads 0.0 when unset,
     * the next three are Double and may be null, and the join-shop and platform rates are ints.
     */
    private double organizerCommisionRate;
    private Double signUpCommisionRate;
    private Double shareCommisionRate;
    private Double holdCommisionRate;
    private int joinShopCommisionRate;
    //平台补贴系数
    private int platCommisionRate;

    /**
     * Returned as stored, so it is null until set.
     */
    private CanSelectLiveTaskBean liveMerchantTaskInfo;
    /**
     * These names are returned only when the matching level number is not -1.
     */
    private String limitWomanLevelNoName;
    private String limitManLevelNoName;
    private String sunCode;
    private int chargeItemsFlag;
    /**
     * A null itemPrice reads as 0 through getItemPrice, while itemPriceType is returned as stored.
     */
    private Integer itemPrice;
    private Integer itemPriceType;
    private String cityId;

    /**
     * The anchor strings and holdShopId are returned as stored, with no substitution for null.
     */
    private String anchorVipName;
    private String anchorVipId;
    private String anchorVipImage;
    private String holdShopId;
    private int actCheck;
    private int subActType;

    private String intro;
    private String posterUrl;
    private String itemName;
    private String itemDesc;
    private String itemImage;

    /**
     * limitWomanNum and limitManNum use -1 for no limit, which their Str getters show as "不限"; the
     * two select counts have no such mapping.
     */
    private Integer limitWomanNum;
    private Integer limitManNum;
    private Integer limitSelectManNum;
    private Integer limitSelectWomanNum;
    private String shopShort;
    /**
     * Per-status invite counts; it is null until set, and this class has no setter for it.
     */
    private ActInviteCount inviteInfo;
    //剧情主题name
    private String themeName;

    private int anchorFlag;

    /**
     * These three are public and have no accessors, so code reads and writes them directly.
     */
    public int belongTo;
    public String actCheckTime;//联盟活动审核时间
    public String actCheckRemark;//联盟活动未通过理由


    public int getActCheck() {

        return actCheck;
    }

    public String getActPlaceAddr() {
        return actPlaceAddr;
    }

    public double getActPlaceLat() {
        return actPlaceLat;
    }

    public double getActPlaceLng() {
        return actPlaceLng;
    }

    public int getActReadyHour() {
        return actReadyHour;
    }

    public int getActStatus() {
        return actStatus;
    }

    public int getActType() {
        return actType;
    }

    public String getActTypeName() {
        return actTypeName;
    }

    public Integer getAnchorAssignedStatus() {
        return anchorAssignedStatus;
    }

    public int getAnchorFlag() {
        return anchorFlag;
    }

    public String getAnchorVipId() {
        return anchorVipId;
    }

    public String getAnchorVipImage() {
        return anchorVipImage;
    }

    public String getAnchorVipName() {
        return anchorVipName;
    }

    /**
     * Returns the field declared after the setters; no setter for it appears in this class.
     */
    public ArtistCommissionInfo getArtistCommissionInfo() {
        return artistCommissionInfo;
    }

    public int getChargeItemsFlag() {
        return chargeItemsFlag;
    }

    public String getCityId() {
        return cityId;
    }

    public List<String> getCookList() {
        return cookList;
    }

    /**
     * The return type is Integer, but the value is never null because a missing price becomes 0;
     * getMaleItemPrice and getItemPrice follow the same rule.
     */
    public Integer getFemaleItemPrice() {
        return femaleItemPrice == null ? 0 : femaleItemPrice;
    }

    public Double getHoldCommisionRate() {
        return holdCommisionRate;
    }

    public String getHoldShopId() {
        return holdShopId;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public ActInviteCount getInviteInfo() {
        return inviteInfo;
    }

    /**
     * The empty list made for a null field is new on each call and is not stored, so items added
     * to it do not reach this object.
     */
    public List<CookListBean> getInvitePersons() {
        return invitePersons == null ? new ArrayList<>() : invitePersons;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getItemPrice() {
        return itemPrice == null ? 0 : itemPrice;
    }

    public Integer getItemPriceType() {
        return itemPriceType;
    }

    public int getJoinShopCommisionRate() {
        return joinShopCommisionRate;
    }

    public Integer getLimitJoinNum() {
        return limitJoinNum;
    }

    public Integer getLimitManLevelNo() {
        return limitManLevelNo;
    }

    /**
     * Unboxes limitManLevelNo for the -1 test, so that field must be set before this is called.
     * For example, -1 gives "不限" whatever limitManLevelNoName holds, and 3 gives the stored name,
     * which may be null.
     */
    public String getLimitManLevelNoName() {
        if (limitManLevelNo == -1) {
            return "不限";
        }
        return limitManLevelNoName;
    }

    public Integer getLimitManNum() {
        return limitManNum;
    }

    /**
     * For example, -1 gives "不限" and 8 gives "8人"; the comparison unboxes limitManNum, so it must
     * not be null.
     */
    public String getLimitManNumStr() {
        if (limitManNum == -1) {
            return "不限";
        }
        return limitManNum + "人";
    }

    public Integer getLimitMaxAge() {
        return limitMaxAge;
    }

    public Integer getLimitMinAge() {
        return limitMinAge;
    }

    public Integer getLimitSelectManNum() {
        return limitSelectManNum;
    }

    public Integer getLimitSelectNum() {
        return limitSelectNum;
    }

    public Integer getLimitSelectWomanNum() {
        return limitSelectWomanNum;
    }

    public int getLimitSex() {
        return limitSex;
    }

    public Integer getLimitWomanLevelNo() {
        return limitWomanLevelNo;
    }

    /**
     * Follows the same rule as the man level name: it unboxes limitWomanLevelNo, -1 gives "不限",
     * and any other value gives limitWomanLevelNoName as stored.
     */
    public String getLimitWomanLevelNoName() {
        if (limitWomanLevelNo == -1) {
            return "不限";
        }
        return limitWomanLevelNoName;
    }

    public Integer getLimitWomanNum() {
        return limitWomanNum;
    }

    public String getLimitWomanNumStr() {
        // Like getLimitManNumStr: -1 gives "不限", otherwise the count with "人".
        if (limitWomanNum == -1) {
            return "不限";
        }
        return limitWomanNum + "人";
    }

    public CanSelectLiveTaskBean getLiveMerchantTaskInfo() {
        return liveMerchantTaskInfo;
    }

    public Integer getMaleItemPrice() {
        return maleItemPrice == null ? 0 : maleItemPrice;
    }

    public String getMobile() {
        return mobile;
    }

    public double getOrganizerCommisionRate() {
        return organizerCommisionRate;
    }

    public int getPlatCommisionRate() {
        return platCommisionRate;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public List<ActInnerUser> getSelectedPersons() {
        return selectedPersons;
    }

    public Double getShareCommisionRate() {
        return shareCommisionRate;
    }

    public int getShopCheck() {
        return shopCheck;
    }

    public String getShopShort() {
        return shopShort;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public Double getSignUpCommisionRate() {
        return signUpCommisionRate;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public List<ActInnerUser> getSignUpPersons() {
        return signUpPersons;
    }

    public String getSignUpStartTime() {
        return signUpStartTime;
    }

    public int getSubActType() {
        return subActType;
    }

    public String getSunCode() {
        return sunCode;
    }

    /**
     * Null becomes "", so the result can be used as text without a null check.
     */
    public String getThemeName() {
        return themeName == null ? "" : themeName;
    }

    public void setActCheck(int actCheck) {
        this.actCheck = actCheck;
    }

    public void setActPlaceAddr(String actPlaceAddr) {
        this.actPlaceAddr = actPlaceAddr;
    }

    public void setActPlaceLat(double actPlaceLat) {
        this.actPlaceLat = actPlaceLat;
    }

    public void setActPlaceLng(double actPlaceLng) {
        this.actPlaceLng = actPlaceLng;
    }

    public void setActReadyHour(int actReadyHour) {
        this.actReadyHour = actReadyHour;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setActTypeName(String actTypeName) {
        this.actTypeName = actTypeName;
    }

    public void setAnchorAssignedStatus(Integer anchorAssignedStatus) {
        this.anchorAssignedStatus = anchorAssignedStatus;
    }

    public void setAnchorVipId(String anchorVipId) {
        this.anchorVipId = anchorVipId;
    }

    public void setAnchorVipImage(String anchorVipImage) {
        this.anchorVipImage = anchorVipImage;
    }

    public void setAnchorVipName(String anchorVipName) {
        this.anchorVipName = anchorVipName;
    }

    public void setChargeItemsFlag(int chargeItemsFlag) {
        this.chargeItemsFlag = chargeItemsFlag;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCookList(List<String> cookList) {
        this.cookList = cookList;
    }

    public void setFemaleItemPrice(Integer femaleItemPrice) {
        this.femaleItemPrice = femaleItemPrice;
    }

    public void setHoldCommisionRate(Double holdCommisionRate) {
        this.holdCommisionRate = holdCommisionRate;
    }

    public void setHoldShopId(String holdShopId) {
        this.holdShopId = holdShopId;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setInvitePersons(List<CookListBean> invitePersons) {
        this.invitePersons = invitePersons;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(Integer itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemPriceType(Integer itemPriceType) {
        this.itemPriceType = itemPriceType;
    }

    public void setJoinShopCommisionRate(int joinShopCommisionRate) {
        this.joinShopCommisionRate = joinShopCommisionRate;
    }

    public void setLimitJoinNum(Integer limitJoinNum) {
        this.limitJoinNum = limitJoinNum;
    }

    public void setLimitManLevelNo(Integer limitManLevelNo) {
        this.limitManLevelNo = limitManLevelNo;
    }

    public void setLimitManLevelNoName(String limitManLevelNoName) {
        this.limitManLevelNoName = limitManLevelNoName;
    }

    public void setLimitManNum(Integer limitManNum) {
        this.limitManNum = limitManNum;
    }

    public void setLimitMaxAge(Integer limitMaxAge) {
        this.limitMaxAge = limitMaxAge;
    }

    public void setLimitMinAge(Integer limitMinAge) {
        this.limitMinAge = limitMinAge;
    }

    public void setLimitSelectManNum(Integer limitSelectManNum) {
        this.limitSelectManNum = limitSelectManNum;
    }

    public void setLimitSelectNum(Integer limitSelectNum) {
        this.limitSelectNum = limitSelectNum;
    }

    public void setLimitSelectWomanNum(Integer limitSelectWomanNum) {
        this.limitSelectWomanNum = limitSelectWomanNum;
    }

    public void setLimitSex(int limitSex) {
        this.limitSex = limitSex;
    }

    public void setLimitWomanLevelNo(Integer limitWomanLevelNo) {
        this.limitWomanLevelNo = limitWomanLevelNo;
    }

    public void setLimitWomanLevelNoName(String limitWomanLevelNoName) {
        this.limitWomanLevelNoName = limitWomanLevelNoName;
    }

    public void setLimitWomanNum(Integer limitWomanNum) {
        this.limitWomanNum = limitWomanNum;
    }

    public void setLiveMerchantTaskInfo(CanSelectLiveTaskBean liveMerchantTaskInfo) {
        this.liveMerchantTaskInfo = liveMerchantTaskInfo;
    }

    public void setMaleItemPrice(Integer maleItemPrice) {
        this.maleItemPrice = maleItemPrice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrganizerCommisionRate(double organizerCommisionRate) {
        this.organizerCommisionRate = organizerCommisionRate;
    }

    public void setPlatCommisionRate(int platCommisionRate) {
        this.platCommisionRate = platCommisionRate;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setSelectedPersons(List<ActInnerUser> selectedPersons) {
        this.selectedPersons = selectedPersons;
    }

    public void setShareCommisionRate(Double shareCommisionRate) {
        this.shareCommisionRate = shareCommisionRate;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setSignUpCommisionRate(Double signUpCommisionRate) {
        this.signUpCommisionRate = signUpCommisionRate;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    public void setSignUpPersons(List<ActInnerUser> signUpPersons) {
        this.signUpPersons = signUpPersons;
    }

    public void setSignUpStartTime(String signUpStartTime) {
        this.signUpStartTime = signUpStartTime;
    }

    public void setSubActType(int subActType) {
        this.subActType = subActType;
    }

    public void setSunCode(String sunCode) {
        this.sunCode = sunCode;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    /**
     * Read only through getArtistCommissionInfo; nothing in this class assigns it.
     */
    private ArtistCommissionInfo artistCommissionInfo;


    /**
     * Four public int counters with no accessors, each 0 until written; it implements Serializable
     * so it can travel inside the outer object when Java serialization is used.
     */
    public static class ActInviteCount implements Serializable {
        public int toBeAgreed;
        public int agreed;
        //被拒绝数
        public int reject;
        public int canceled;

    }

    /**
     * One person in the sign-up or selected lists. As a MultiItemEntity of the adapter library, it
     * returns the stored itemType from getItemType so a multi-type list adapter can pick a row
     * layout for each entry. Several of its getters return display strings built from the int
     * fields.
     */
    public static class ActInnerUser implements MultiItemEntity, Serializable {
        private int joinCount;
        private String vipId;
        private String vipNickname;
        /**
         * Stored as an int and returned raw; unlike age and height, it has no text getter here.
         */
        private int sex;
        //热度值
        private int totalHotValue;
        //分成
        private int accumulatedCommission;
        //达人平均售卖量
        private int avgSales;
        //粉丝数量
        private int fansCount;
        private String mobile;
        /**
         * vipAge and vipHeight each have a raw int getter and a Str getter that blanks out 0.
         */
        private int vipAge;
        private int vipHeight;
        /**
         * cityId and city are separate fields: getCityId returns the number and getCityStr returns
         * the city string.
         */
        private int cityId;
        private String city;
        private String orderId;
        /**
         * Public and mutable with no accessors; false until set.
         */
        public boolean isChecked;
        private String vipAvatar;
        private int itemType;
        /**
         * Public with no accessor, like isChecked.
         */
        public String createTime;

        //报名状态
        private int signUpStatus;

        /**
         * Any value of zero or below, such as 0 or -5, gives "0.00" without calling NumberUtils. A
         * positive value is passed with 100.0 and a scale of 2 to divideScale, and that result
         * goes to formatTwoDecimal.
         */
        public String getAccumulatedCommission() {
            if (accumulatedCommission<=0){
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(accumulatedCommission, 100.0, 2));
        }

        public int getAvgSales() {
            return avgSales;

        }

        public int getCityId() {
            return cityId;
        }

        /**
         * Returns the city field, not a conversion of cityId; its setter is setCity.
         */
        public String getCityStr() {
            return city;
        }

        public int getFansCount() {
            return fansCount;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getSex() {
            return sex;
        }

        public int getSignUpStatus() {
            return signUpStatus;
        }

        /**
         * Appends "热度" to the number, so 37 gives "37热度" and 0 gives "0热度".
         */
        public String getTotalHotValue() {
            return totalHotValue+"热度";
        }

        public int getVipAge() {
            return vipAge;
        }

        /**
         * Zero gives an empty string, so nothing shows for an unset age; 25 gives "25岁".
         */
        public String getVipAgeStr() {
            return vipAge==0?"":vipAge+"岁";
        }

        public String getVipAvatar() {
            return vipAvatar;
        }

        public int getVipHeight() {
            return vipHeight;
        }

        /**
         * Follows the same pattern as getVipAgeStr: 0 gives "" and 170 gives "170cm".
         */
        public String getVipHeightStr() {
            return vipHeight==0?"":vipHeight+"cm";
        }

        public String getVipId() {
            return vipId;
        }

        public String getVipNickname() {
            return vipNickname;
        }

        public void setAccumulatedCommission(int accumulatedCommission) {
            this.accumulatedCommission = accumulatedCommission;
        }

        public void setAvgSales(int avgSales) {
            this.avgSales = avgSales;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSignUpStatus(int signUpStatus) {
            this.signUpStatus = signUpStatus;
        }

        public void setTotalHotValue(int totalHotValue) {
            this.totalHotValue = totalHotValue;
        }

        public void setVipAge(int vipAge) {
            this.vipAge = vipAge;
        }

        public void setVipAvatar(String vipAvatar) {
            this.vipAvatar = vipAvatar;
        }

        public void setVipHeight(int vipHeight) {
            this.vipHeight = vipHeight;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }

        public void setVipNickname(String vipNickname) {
            this.vipNickname = vipNickname;
        }
    }

}
