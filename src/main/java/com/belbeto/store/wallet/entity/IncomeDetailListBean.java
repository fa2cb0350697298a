/*
 * Holds one row of an income or withdrawal flow list and reports the ITEM view type, so a
 * multi-type adapter draws it with its row layout. getTitle turns flowType and orderType into a
 * Chinese label for display; everything else is plain getters and setters over the stored values.
 */
package com.belbeto.store.wallet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IncomeDetailListBean implements Serializable, MultiItemEntity {
    private String amount;
    private String bizId;
    private int incomeType;//1-提现金额，2-订单收益，3-邀请商户/骑手的金额,9-拒单扣款,不计入收益
    private int orderType;
    private String tradeTime;
    private int flowType;
    private String totalAmount;

    /**
     * id and incomeTypeName are public with no accessors, and getTitle never reads incomeTypeName.
     */
    public String id;
    public String incomeTypeName;

    /**
     * flowType is tested before orderType, so a withdrawal flow (flowType 2) with orderType 15
     * gets "银行卡" rather than "微信提现"; every other flowType falls through to the orderType table.
     */
    public String getTitle() {
        if (getFlowType() == 2) {//交易类型：1收益2提现3支付4调账5解冻
            return "银行卡";
        }
        switch (getOrderType()) {
            case 1:
                return "优惠券";
            case 2:
                return "红包";
            case 3:
                return "优惠券与红包类型";
            case 4:
                return "送礼约";
            case 5:
                return "送礼物";
            case 6:
                return "会员订单";
            case 7:
                return "解锁订单";
            case 8:
                return "心愿约";
            case 9:
                return "提现";
            case 10:
                return "满减券";
            case 11:
                return "折扣券";
            case 12:
                return "邀请商户";
            case 13:
                return "邀请骑手";
            case 14:
                return "平台新人券";
            case 15:
                return "微信提现";
            case 16:
                return "平台补贴券";
            case 17:
                return "礼物心愿";
            case 18:
                return "福袋";
            // Any orderType outside 1 to 18, including 0 from a field never set, yields an empty
            // string rather than null.
            default:
                return "";
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getBizId() {
        return bizId;
    }

    public int getFlowType() {
        return flowType;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    @Override
    public int getItemType() {
        // ITEM (2) makes the adapter use the row layout rather than the HEAD layout.
        return IWalletType.IAdapterType.ITEM;
    }
}
