/*
 * Holds one shop's settings as strings and ints, with a getter for each field and setters for
 * most. Two accessors reshape data: getActAudit turns the signUpActCheck int into a boolean, and
 * getShopStatusUnit replaces null with an empty string. The act-audit getter and setter are named
 * apart from the field they share, and a few fields can only be read here.
 */
package com.belbeto.store.manage.entity.set;

public class ShopSetInfo { //店铺设置信息

    /**
     * autoPickUp, shopHeadLogo, shopIndustryAutoPickUp and shopMobile have getters but no setter
     * in this class.
     */
    private int autoPickUp;
    private String deliverySwitchMsg;
    private String openEndTime;
    private String openStartTime;
    private int serviceRange;
    private String shopHeadLogo;
    private String shopId;
    private int shopIndustryAutoPickUp;
    private String shopMobile;
    private int shopShortCount;
    private int shopShortNumber;
    /**
     * The status value and its number, set and unit fields are four separate values with no logic
     * linking them in this class.
     */
    private int shopStatus;
    private int shopStatusNumber;
    private int shopStatusSet;
    private String shopStatusUnit;
    private int userType;
    private int voicePushFlag;
    private int voicePushSwitch;
    /**
     * Read through getActAudit and written through setActAudit rather than by accessors named
     * after it.
     */
    private int signUpActCheck;

    public boolean getActAudit() {
        // Only the value 1 maps to true; 0, which is also the default, and any other number such
        // as 2 or -1 give false.
        return signUpActCheck == 1;
    }

    public int getAutoPickUp() {
        return autoPickUp;
    }

    public String getDeliverySwitchMsg() {
        return deliverySwitchMsg;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public int getServiceRange() {
        return serviceRange;
    }

    public String getShopHeadLogo() {
        return shopHeadLogo;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopIndustryAutoPickUp() {
        return shopIndustryAutoPickUp;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public int getShopShortCount() {
        return shopShortCount;
    }

    public int getShopShortNumber() {
        return shopShortNumber;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public int getShopStatusNumber() {
        return shopStatusNumber;
    }

    public int getShopStatusSet() {
        return shopStatusSet;
    }

    public String getShopStatusUnit() {
        // Null comes back as an empty string, so callers can use the unit without a null check;
        // the field itself stays null.
        return shopStatusUnit == null ? "" : shopStatusUnit;
    }

    public int getUserType() {
        return userType;
    }

    public int getVoicePushFlag() {
        return voicePushFlag;
    }

    public int getVoicePushSwitch() {
        return voicePushSwitch;
    }

    public void setActAudit(int actAudit) {
        // Stores the int as given, so setActAudit(2) leaves getActAudit returning false even
        // though a value was set.
        this.signUpActCheck = actAudit;
    }

    public void setDeliverySwitchMsg(String deliverySwitchMsg) {
        this.deliverySwitchMsg = deliverySwitchMsg;
    }

    public void setOpenEndTime(String openEndTime) {
        this.openEndTime = openEndTime;
    }

    public void setOpenStartTime(String openStartTime) {
        this.openStartTime = openStartTime;
    }

    public void setServiceRange(int serviceRange) {
        this.serviceRange = serviceRange;
    }


    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopShortCount(int shopShortCount) {
        this.shopShortCount = shopShortCount;
    }

    public void setShopShortNumber(int shopShortNumber) {
        this.shopShortNumber = shopShortNumber;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setShopStatusNumber(int shopStatusNumber) {
        this.shopStatusNumber = shopStatusNumber;
    }

    public void setShopStatusSet(int shopStatusSet) {
        this.shopStatusSet = shopStatusSet;
    }

    public void setShopStatusUnit(String shopStatusUnit) {
        this.shopStatusUnit = shopStatusUnit;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVoicePushFlag(int voicePushFlag) {
        this.voicePushFlag = voicePushFlag;
    }

    public void setVoicePushSwitch(int voicePushSwitch) {
        this.voicePushSwitch = voicePushSwitch;
    }
}
