/*
 * Holds one shop bank account record as plain fields. Each getter and setter passes its value
 * through unchanged, with no validation or conversion. Status and choice values are int codes, and
 * the account details are text.
 */
package com.belbeto.store.manage.entity;

public class ShopBankBean {

    /**
     * auditStatus, bankAttribute and bankDeposit are numeric codes whose meanings are not spelled
     * out in this class.
     */
    private int auditStatus;
    private int bankAttribute;
    private String bankBranch;
    /**
     * The card number is a String, which keeps leading zeros and holds digit runs longer than an
     * int's ten digits.
     */
    private String bankCard;
    private int bankDeposit;
    private String bankOpening;
    /**
     * Phone and identity number are text as well, so their format and length are whatever the
     * caller stores.
     */
    private String bankPhone;
    private String bankPositive;
    private String bankType;
    private String bankUsername;
    private String identityNumber;
    /**
     * isDefault and isDelete are ints rather than booleans, so any value, not just 0 or 1, is
     * stored as given.
     */
    private int isDefault;

    private int isDelete;

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getBankAttribute() {
        return bankAttribute;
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

    public String getBankOpening() {
        return bankOpening;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public String getBankPositive() {
        return bankPositive;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBankAttribute(int bankAttribute) {
        this.bankAttribute = bankAttribute;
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

    public void setBankOpening(String bankOpening) {
        this.bankOpening = bankOpening;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public void setBankPositive(String bankPositive) {
        this.bankPositive = bankPositive;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setBankUsername(String bankUsername) {
        this.bankUsername = bankUsername;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
