/*
 * Holds the result of a bank verification check. It gives the page type to show, the bank card,
 * opening bank and phone, whether SMS verification is needed, and the transfer time. Getters only.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class VerifyBankEty implements Serializable {

    private int verifyType; //备注：用于前端展示不同页面  0-需要填写银行卡信息   1-不需要填写银行卡信息
    private String bankCard;
    private String bankOpening;
    private String bankPhone;
    private boolean smsVefiryFlag;//是否需要进行短信验证
    private String transferTime;//转账时间


    public String getBankCard() {
        return bankCard;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public int getVerifyType() {
        return verifyType;
    }

    /**
     * Reads false when the value was never filled.
     */
    public boolean isSmsVefiryFlag() {
        return smsVefiryFlag;
    }

}
