/*
 * Holds one withdrawal row: amount, account fields, remaining unwithdrawn total, time, id, and
 * method and status codes, and reports the ITEM view type for a multi-type adapter. It is a plain
 * holder of getters and setters with no derived values.
 */
package com.belbeto.store.wallet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class WithdrawDetailsListListBean implements Serializable, MultiItemEntity {
    private String amount;
    private String bankCardLast;
    private String bankOpening;
    private int flowType;//	2
    /**
     * totalAmountUnwithdraw is kept as text like amount, and no arithmetic is done on it here.
     */
    private String totalAmountUnwithdraw;
    private String tradeTime;
    private String wechatNickname;
    private String withdrawId;
    /**
     * The annotation admits HF (2) besides the 0 and 1 listed in the field comment.
     */
    @IWalletType.WithdrawMethod
    private int withdrawMethod;//	提现方法：0银行卡1微信钱包
    /**
     * The annotated constants are ING 1, FAIL 2 and SUC 3, matching codes 1 to 3 in the field
     * comment; the setter itself accepts any int.
     */
    @IWalletType.WithdrawStatus
    private int withdrawStatus;//	提现状态 -1审核失败 0待提交汇付 1转账处理中(汇付天下已处理)，2打款失败(退票)，3打款成功

    public String getAmount() {
        return amount;
    }

    public String getBankCardLast() {
        return bankCardLast;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    public int getFlowType() {
        return flowType;
    }

    public String getTotalAmountUnwithdraw() {
        return totalAmountUnwithdraw;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public int getWithdrawMethod() {
        return withdrawMethod;
    }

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

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setTotalAmountUnwithdraw(String totalAmountUnwithdraw) {
        this.totalAmountUnwithdraw = totalAmountUnwithdraw;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setWechatNickname(String wechatNickname) {
        this.wechatNickname = wechatNickname;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }

    public void setWithdrawMethod(int withdrawMethod) {
        this.withdrawMethod = withdrawMethod;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    @Override
    public int getItemType() {
        // ITEM (2) selects the row layout, distinct from the header reported by
        // WithdrawDetailsHeadBean.
        return IWalletType.IAdapterType.ITEM;
    }
}
