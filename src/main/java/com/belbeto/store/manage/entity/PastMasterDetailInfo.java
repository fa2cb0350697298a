/*
 * Holds one profile record: contact and shop details, category choices, audit status and refusal
 * reason, and several int flags and counters. Every field has a plain getter and setter. No getter
 * defaults or converts anything, so unset strings read as null and unset ints as 0.
 */
package com.belbeto.store.manage.entity;

public class PastMasterDetailInfo {

    /**
     * Times such as applyTime and passedTime are kept as text exactly as assigned; nothing here
     * parses, trims or validates them.
     */
    private String applyTime;
    /**
     * Typed Object, so whatever value is assigned is kept as is; callers must check its runtime
     * type before using it.
     */
    private Object auditPic;
    private int auditStatus;
    /**
     * Ids and names are separate strings and nothing here pairs them, so updating one without the
     * other leaves them out of step.
     */
    private String categoryIds;
    private String categoryNames;
    private int categoryUpdateCount;
    private int gender;
    private String headMobile;
    private String headPic;
    private String id;
    private String intro;
    /**
     * The flags are ints, not booleans, so any code beyond 0 and 1 is stored and returned
     * unchanged.
     */
    private int isContacted;
    private int isEvaluate;
    private int isPushDemand;
    private int isReport;
    private String mobile;
    private String nickName;
    private String passedTime;
    private String positiveIdCard;
    private String realName;
    private String refuseReason;
    private String reverseIdCard;
    private String shopAddress;
    private String shopId;
    private String shopName;
    private int signUpNumber;
    private int talentType;

    public String getApplyTime() {
        return applyTime;
    }

    /**
     * Returns the stored reference itself, so changes to a mutable object made through it also
     * affect this bean.
     */
    public Object getAuditPic() {
        return auditPic;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public int getCategoryUpdateCount() {
        return categoryUpdateCount;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadMobile() {
        return headMobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsContacted() {
        return isContacted;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public int getIsPushDemand() {
        return isPushDemand;
    }

    public int getIsReport() {
        return isReport;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassedTime() {
        return passedTime;
    }

    public String getPositiveIdCard() {
        return positiveIdCard;
    }

    public String getRealName() {
        return realName;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getReverseIdCard() {
        return reverseIdCard;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSignUpNumber() {
        return signUpNumber;
    }

    public int getTalentType() {
        return talentType;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAuditPic(Object auditPic) {
        this.auditPic = auditPic;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCategoryUpdateCount(int categoryUpdateCount) {
        this.categoryUpdateCount = categoryUpdateCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadMobile(String headMobile) {
        this.headMobile = headMobile;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsContacted(int isContacted) {
        this.isContacted = isContacted;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setIsPushDemand(int isPushDemand) {
        this.isPushDemand = isPushDemand;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassedTime(String passedTime) {
        this.passedTime = passedTime;
    }

    public void setPositiveIdCard(String positiveIdCard) {
        this.positiveIdCard = positiveIdCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setReverseIdCard(String reverseIdCard) {
        this.reverseIdCard = reverseIdCard;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSignUpNumber(int signUpNumber) {
        this.signUpNumber = signUpNumber;
    }

    public void setTalentType(int talentType) {
        this.talentType = talentType;
    }
}
