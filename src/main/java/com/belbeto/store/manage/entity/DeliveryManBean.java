/*
 * Describes one courier record: profile and identity fields, shop-sign data, status codes,
 * counters, money totals and a selection flag. Most fields are getter-only. Eight setters cover
 * avatar, deliveryShopSignId, firstSignShopSuccess, isCanAssign, the selection flag,
 * signCreateTime, signTime and totalDeliveryFee, so the rest must be filled by direct field
 * writes, such as Gson's reflection-based parsing, which the SerializedName annotation here
 * targets. The class is Serializable but declares no serialVersionUID, so the derived one changes
 * whenever its fields change.
 */
package com.belbeto.store.manage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//配送员对象
public class DeliveryManBean implements Serializable {

    /**
     * Marked Deprecated but still readable through getAuditTime. It has no setter, so it keeps
     * whatever parsing wrote into it.
     */
    @Deprecated
    private String auditTime;
    private String avatar;
    private String city;
    private String cityName;

    /**
     * Deprecated like auditTime, still exposed by getCreateTime, and has no setter.
     */
    @Deprecated
    private String createTime;
    private String createUid;
    private int cumulativeNumber;
    private int dayDelivery;

    /**
     * Has both a getter and a setter, so callers can attach a sign id after the record is loaded.
     */
    private String deliveryShopSignId;

    private int deliveryStatus;
    private int firstSignShopSuccess;
    private String id;
    private String idcardFrontUrl;
    private String idcardReverseUrl;
    private String identityCard;
    private int insuranceStatus;
    private int isCanAssign;
    private int isCheck;
    private int isDelete;

    //自定义选中
    private boolean isSelected;
    private String mobile;
    private String reason;
    private String rejectType;
    private int sex;
    private int shipmentStatus;
    private int shippingNumber;
    private String shopId;
    private String shopName;

    private String signCreateTime;

    private String signTime;

    private int timeoutNumber;
    private int todayErrand;
    /**
     * The money and count fields are ints with no unit or range checks here. Any left unset reads
     * as 0.
     */
    private int todayIncomeAmount;
    private String token;

    private int totalDeliveryFee;
    private int totalErrand;
    private int totalIncomeAmount;
    private int unwithdrawAmount;
    private String updateTime;
    private String updateUid;

    /**
     * Gson writes this field under "username", and when reading it also accepts "userName", so
     * either JSON spelling fills it.
     */
    @SerializedName(value = "username", alternate = "userName")
    private String userName;

    private String verificationCode;
    private int withdrawAmount;
    private int withdrawingAmount;

    public String getAuditTime() {
        return auditTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public int getCumulativeNumber() {
        return cumulativeNumber;
    }

    public int getDayDelivery() {
        return dayDelivery;
    }

    public String getDeliveryShopSignId() {
        return deliveryShopSignId;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public int getFirstSignShopSuccess() {
        return firstSignShopSuccess;
    }

    public String getId() {
        return id;
    }

    public String getIdcardFrontUrl() {
        return idcardFrontUrl;
    }

    public String getIdcardReverseUrl() {
        return idcardReverseUrl;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public int getInsuranceStatus() {
        return insuranceStatus;
    }

    public int getIsCanAssign() {
        return isCanAssign;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReason() {
        return reason;
    }

    public String getRejectType() {
        return rejectType;
    }

    public int getSex() {
        return sex;
    }

    public int getShipmentStatus() {
        return shipmentStatus;
    }

    public int getShippingNumber() {
        return shippingNumber;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSignCreateTime() {
        return signCreateTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public int getTimeoutNumber() {
        return timeoutNumber;
    }

    public int getTodayErrand() {
        return todayErrand;
    }

    public int getTodayIncomeAmount() {
        return todayIncomeAmount;
    }

    public String getToken() {
        return token;
    }

    public int getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public int getTotalErrand() {
        return totalErrand;
    }

    public int getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public int getUnwithdrawAmount() {
        return unwithdrawAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    /**
     * Named getUsername although the field is userName. It returns the value filled from either
     * JSON key.
     */
    public String getUsername() {
        return userName;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public int getWithdrawingAmount() {
        return withdrawingAmount;
    }

    /**
     * Reads the flag that setSelected writes. It is false on a fresh instance.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeliveryShopSignId(String deliveryShopSignId) {
        this.deliveryShopSignId = deliveryShopSignId;
    }

    public void setFirstSignShopSuccess(int firstSignShopSuccess) {
        this.firstSignShopSuccess = firstSignShopSuccess;
    }

    public void setIsCanAssign(int isCanAssign) {
        this.isCanAssign = isCanAssign;
    }

    /**
     * The parameter is named selected, but it writes the isSelected field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSignCreateTime(String signCreateTime) {
        this.signCreateTime = signCreateTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    /**
     * Lets callers overwrite the loaded totalDeliveryFee after parsing.
     */
    public void setTotalDeliveryFee(int totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }
}
