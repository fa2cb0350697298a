/*
 * Holds one withdrawal's details: amount, account fields, review and payment remarks, times,
 * method and status codes, plus a list of progress steps. It is not a list row itself; each
 * WithdrawProgressBean in progressBeans carries one step's title, time, remark, icon and status.
 */
package com.belbeto.store.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class WithdrawDetailsBean implements Serializable {
    private String amount;
    private String bankCardLast;
    private String bankOpening;
    private String checkResultRemark;//	审核备注
    private String checkTime;
    private String makeMoneyRemark;//	打款备注
    private String tradeTime;
    /**
     * withdrawMethod takes BANK 0, WX 1 or HF 2, and withdrawStatus takes ING 1, FAIL 2 or SUC 3;
     * the annotations sit on the fields only, so the plain-int setters store any value unchecked.
     */
    @IWalletType.WithdrawMethod
    private int withdrawMethod;
    private String withdrawNo;
    @IWalletType.WithdrawStatus
    private int withdrawStatus;
    private String wechatNickname;

    /**
     * progressBeans is null until set, and the setter stores the list reference itself, so later
     * changes to that list show through getProgressBeans.
     */
    private  List<WithdrawProgressBean> progressBeans;

    public String getAmount() {
        return amount;
    }

    public String getBankCardLast() {
        return bankCardLast;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    public String getCheckResultRemark() {
        return checkResultRemark;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getMakeMoneyRemark() {
        return makeMoneyRemark;
    }

    public List<WithdrawProgressBean> getProgressBeans() {
        return progressBeans;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public int getWithdrawMethod() {
        return withdrawMethod;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    /**
     * Returns the raw status; a field never set reads 0, which matches none of the WithdrawStatus
     * constants.
     */
    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankCardLast(String bankCardLast) {
        this.bankCardLast = bankCardLast;
    }

    public void setBankOpening(String bankOpening) {
        this.bankOpening = bankOpening;
    }

    public void setCheckResultRemark(String checkResultRemark) {
        this.checkResultRemark = checkResultRemark;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setMakeMoneyRemark(String makeMoneyRemark) {
        this.makeMoneyRemark = makeMoneyRemark;
    }

    public void setProgressBeans(List<WithdrawProgressBean> progressBeans) {
        this.progressBeans = progressBeans;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setWechatNickname(String wechatNickname) {
        this.wechatNickname = wechatNickname;
    }

    public void setWithdrawMethod(int withdrawMethod) {
        this.withdrawMethod = withdrawMethod;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
