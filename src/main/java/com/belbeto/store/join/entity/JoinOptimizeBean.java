/*
 * Groups what is sent when a shop and its bank details are submitted together: the shop id, a bank
 * type code, the shop authentication data, one bank account record and the attachment list. The
 * outer class is filled once through its constructor and has neither getters nor setters, so its
 * values are read back only through reflection. The nested DataBean is Serializable and mutable
 * and is filled either positionally or through its setters.
 */
package com.belbeto.store.join.entity;

import java.io.Serializable;
import java.util.List;

public class JoinOptimizeBean   {
    /**
     * Parameter order differs from field order, with shopAuthParam before bankParam here; all five
     * values are stored as given, without copies or null checks.
     */
    public JoinOptimizeBean(String shopId, int bankType, JoinShopAuthBean shopAuthParam, DataBean bankParam, List<JoinInfoImageBean> attachList) {
        this.shopId = shopId;
        this.bankType = bankType;
        this.shopAuthParam = shopAuthParam;
        this.bankParam = bankParam;
        this.attachList = attachList;
    }

    private String shopId;
    private int bankType;
    private DataBean bankParam;
    private JoinShopAuthBean shopAuthParam;
    private List<JoinInfoImageBean> attachList;
    
    /**
     * Bank account record, static so it can be created without an outer instance; the no-argument
     * constructor leaves every field at its default so the setters can fill it.
     */
    public static class DataBean  implements Serializable {
        
        public DataBean() {
        }
        
        /**
         * Eleven positional arguments, eight strings and three ints, so a misordered call still
         * compiles. bankId precedes bankPhone and bankCard, and bankType, bankDeposit and
         * bankAttribute are separated by string arguments. The id, bankBack and bankBranch fields
         * are not taken here and stay null.
         */
        public DataBean(String bankId, String bankPhone, String bankCard, String identityNumber, int bankType,
                        int bankDeposit, String bankOpening, String bankUsername, int bankAttribute,
                        String bankPositive, String businessNumber) {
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

        private String id;
        private String bankPhone;
        private String bankId;
        private String bankCard;
        private String bankOpening;
        private String identityNumber;
        private int bankType;
        private int bankDeposit;
        private String bankUsername;
        private int bankAttribute;
        private String bankPositive;
        /**
         * bankBack can be set but has no getter, and id has neither, so both leave the object only
         * through reflection.
         */
        private String bankBack;

        private String businessNumber;
        private String bankBranch;

        public int getBankAttribute() {
            return bankAttribute;
        }

        public String getBankPositive() {
            return bankPositive;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankPhone() {
            return bankPhone;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public int getBankDeposit() {
            return bankDeposit;
        }

        public String getBankOpening() {
            return bankOpening;
        }

        public String getBankUsername() {
            return bankUsername;
        }

        public int getBankType() {
            return bankType;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankAttribute(int bankAttribute) {
            this.bankAttribute = bankAttribute;
        }

        public String getBusinessNumber() {
            return businessNumber;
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

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }
    }
}
