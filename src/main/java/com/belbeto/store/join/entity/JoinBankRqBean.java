/*
 * Request that sends bank account entries together with their photo attachments. The outer object
 * is filled only by its constructor and has no getters. Each bank entry is a DataBean, which can
 * be built empty and filled by setters, or built in one call with all eleven values.
 */
package com.belbeto.store.join.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, unlike DataBean. The two list references are kept as given, so later
 * edits to those lists change what this object holds.
 */
public class JoinBankRqBean {

    private List<JoinInfoImageBean> attachList;
    private List<DataBean> bankList;

    public JoinBankRqBean(List<JoinInfoImageBean> attachList, List<DataBean> bankList) {
        this.attachList = attachList;
        this.bankList = bankList;
    }

    /**
     * Static, so entries can be created without an outer instance and before the request that will
     * hold them exists.
     */
    public static class DataBean implements Serializable{
        private String bankId;
        private String bankPhone;//银行预留手机号
        private String bankCard;
        private String identityNumber;//身份证号
        /**
         * bankType, bankDeposit and bankAttribute are int codes that stay 0 when built with the
         * no-arg constructor and left unset.
         */
        private int bankType;//银行卡类型
        private int bankDeposit;//银行开户地
        private String bankOpening;//银行开户行
        private String bankUsername;//银行开户名
        private int bankAttribute;//银行账号属性
        private String bankPositive;//银行卡正面照
        private String businessNumber;//银行客户号

        /**
         * Leaves every field null or 0 for the setters to fill.
         */
        public DataBean() {
        }

        public int getBankAttribute() {
            return bankAttribute;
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

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setBankAttribute(int bankAttribute) {
            this.bankAttribute = bankAttribute;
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

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        /**
         * Takes eleven arguments in field order, all strings except bankType, bankDeposit and
         * bankAttribute, which are ints. Two strings or two ints passed in swapped order still
         * compile and land in the wrong fields; for example, passing the card number second stores
         * it in bankPhone.
         */
        public DataBean(String bankId, String bankPhone, String bankCard, String identityNumber, int bankType, int bankDeposit, String bankOpening, String bankUsername, int bankAttribute, String bankPositive, String businessNumber) {
            this.bankId = bankId;
            this.bankPhone = bankPhone;
            this.bankCard = bankCard;
            this.identityNumber = identityNumber;
            this.bankType = bankType;
            this.bankDeposit = bankDeposit;
            this.bankOpening = bankOpening;
            this.bankUsername = bankUsername;
            this.bankAttribute = bankAttribute;
            this.bankPositive = bankPositive;
            this.businessNumber = businessNumber;
        }
    }
}
