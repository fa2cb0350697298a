/*
 * Holds a shop's bank account record for the join flow: card and account holder details, licence
 * and identity validity periods, audit status, attached photos and any rejection reasons. Fields
 * have plain getters or setters but not always both: shopAttachBankVos and errorsReasonVos can
 * only be read, and shopBankAttachList can only be written. It implements Serializable; whether
 * serializing succeeds also depends on the list implementations and element types it holds.
 */
package com.belbeto.store.join.entity;

import java.io.Serializable;
import java.util.List;

public class JoinBankRpBean implements Serializable {

    /**
     * An int status code with no range check; 0 until set.
     */
    private int auditStatus;
    private int bankAttribute;
    private String bankBranch;
    /**
     * Card number, phone and identity number are kept as strings, so leading zeros are kept and no
     * digit check is made.
     */
    private String bankCard;
    private int bankDeposit;
    private String bankId;
    private String bankOpening;
    private String bankPhone;
    private int bankType;
    private String bankUsername;
    private String businessNumber;
    private String identityNumber;
    /**
     * isDefault and isDelete are ints, not booleans, and default to 0.
     */
    private int isDefault;
    private int isDelete;
    /**
     * Licence dates are plain strings; no format check or start-before-end check is done here.
     */
    private String licenseEndDate;
    private String licenseStartDate;
    /**
     * The two attachment lists never share data. setShopBankAttachList fills shopBankAttachList,
     * while getShopAttachBankVos returns shopAttachBankVos, so a list written through the setter
     * is not what the getter reads back.
     */
    private List<JoinInfoImageBean> shopAttachBankVos;
    private List<JoinInfoImageBean> shopBankAttachList;
    private String shopId;

    private String bankPositive;//银行卡正面照
    private String bankBack;//银行卡反面照
    /**
     * Both long-time flags are ints that default to 0. Setting them does not clear the matching
     * start and end dates, which may still hold values.
     */
    private int isIdentityLongTime;//身份证是否长期有效
    private int isLicenseLongTime;//是否长期有效
    private String identityStartDate;//身份证有效开始期限
    private String identityEndDate;//身份证有效结束期限
    /**
     * Getter only. Each item's getChooseType parses a string and can throw on bad data.
     */
    private List<ErrorsReasonVosItem> errorsReasonVos;


    public int getAuditStatus() {
        return auditStatus;
    }

    public int getBankAttribute() {
        return bankAttribute;
    }

    public String getBankBack() {
        return bankBack;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankCard() {
        return bankCard;
    }

    public int getBankDeposit() {
        return bankDeposit;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public String getBankPositive() {
        return bankPositive;
    }

    public int getBankType() {
        return bankType;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    /**
     * Returns the stored list itself, which is null when none was set.
     */
    public List<ErrorsReasonVosItem> getErrorsReasonVos() {
        return errorsReasonVos;
    }

    public String getIdentityEndDate() {
        return identityEndDate;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getIdentityStartDate() {
        return identityStartDate;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsIdentityLongTime() {
        return isIdentityLongTime;
    }

    public int getIsLicenseLongTime() {
        return isLicenseLongTime;
    }

    public String getLicenseEndDate() {
        return licenseEndDate;
    }

    public String getLicenseStartDate() {
        return licenseStartDate;
    }

    /**
     * Returns shopAttachBankVos, which no setter in this class fills.
     */
    public List<JoinInfoImageBean> getShopAttachBankVos() {
        return shopAttachBankVos;
    }

    public String getShopId() {
        return shopId;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBankAttribute(int bankAttribute) {
        this.bankAttribute = bankAttribute;
    }

    public void setBankBack(String bankBack) {
        this.bankBack = bankBack;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankDeposit(int bankDeposit) {
        this.bankDeposit = bankDeposit;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankOpening(String bankOpening) {
        this.bankOpening = bankOpening;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public void setBankPositive(String bankPositive) {
        this.bankPositive = bankPositive;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public void setBankUsername(String bankUsername) {
        this.bankUsername = bankUsername;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public void setIdentityEndDate(String identityEndDate) {
        this.identityEndDate = identityEndDate;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIdentityStartDate(String identityStartDate) {
        this.identityStartDate = identityStartDate;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsIdentityLongTime(int isIdentityLongTime) {
        this.isIdentityLongTime = isIdentityLongTime;
    }

    public void setIsLicenseLongTime(int isLicenseLongTime) {
        this.isLicenseLongTime = isLicenseLongTime;
    }

    public void setLicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
    }

    public void setLicenseStartDate(String licenseStartDate) {
        this.licenseStartDate = licenseStartDate;
    }

    /**
     * Writes shopBankAttachList, which no getter in this class reads.
     */
    public void setShopBankAttachList(List<JoinInfoImageBean> shopBankAttachList) {
        this.shopBankAttachList = shopBankAttachList;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
