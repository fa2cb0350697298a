/*
 * Describes one wallet transaction and turns its two numeric codes into display labels.
 * getIncomeTypeStr and getOrderTypeStr switch on the stored int, each case returns directly, and
 * any code without a case yields "未知". The amount stays a string and can only be read here. The
 * two public name fields sit beside the codes and are not used by the label methods.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class PockDetailBean implements Serializable {
    /**
     * No setter exists, so this value is set only through deserialization or reflection.
     */
    private String amount;
    private String bankCardLast;
    private String bankOpening;
    private int incomeType;
    /**
     * Public and independent of incomeType. getIncomeTypeStr builds its label from the code and
     * never reads this field; the same holds for orderTypeName.
     */
    public String incomeTypeName;
    private String orderId;
    private String orderSn;
    private int orderType;
    public String orderTypeName;
    private String subOrderSn;
    private String tradeTime;

    public String getAmount() {
        return amount;
    }

    public String getBankCardLast() {
        return bankCardLast;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public String getIncomeTypeStr() {
        // Covers codes 1 to 4. Code 0, the default when nothing was set, falls through to "未知".
        switch (incomeType) {
            case 1:
                return "近场电商优惠券";
            case 2:
                return "生活圈优惠券";
            case 3:
                return "佣金收益";
            case 4:
                return "钱包提现";
        }
        return "未知";
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderTypeStr() {
        // Codes 12, 13 and 15 have no case, so they return "未知" just like out-of-range values. A
        // new order type needs its own case here.
        switch (orderType) {
            case 1:
                return "优惠券";
            case 2:
                return "红包";
            case 3:
                return "优惠券与红包类型";
            case 4:
                return "送礼约";
            case 5:
                return "打赏礼物";
            case 6:
                return "会员订单";
            case 7:
                return "解锁隐私";
            case 8:
                return "心愿约";
            case 9:
                return "银行卡";
            case 10:
                return "满减券";
            case 11:
                return "折扣券";
            case 14:
                return "平台新人券";
            case 16:
                return "平台补贴券";
            case 17:
                return "礼物心愿";
            case 18:
                return "福袋";
        }
        return "未知";
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setBankCardLast(String bankCardLast) {
        this.bankCardLast = bankCardLast;
    }

    public void setBankOpening(String bankOpening) {
        this.bankOpening = bankOpening;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSubOrderSn(String subOrderSn) {
        this.subOrderSn = subOrderSn;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
