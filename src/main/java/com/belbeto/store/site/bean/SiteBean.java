/*
 * Holds one row of the site activity and order lists that both child adapters show. getItemType
 * returns actStatus, so that code picks the provider. Several getters turn stored values into
 * display form. Rates are divided by 100, and null or non-positive rates become 0. Amounts are
 * divided by 100 into two-decimal strings. Counts of -1 or less become "不限".
 */
package com.belbeto.store.site.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class SiteBean implements MultiItemEntity {

    public String artistVipId;
    public String artistVipName;
    public int selectNum;
    public int joinNum;
    public String id;
    public String posterUrl;
    public String holdTime;
    public String orderSn;
    public int actStatus;
    public int actCheck;
    public String actCheckTime;
    public String actCheckRemark;
    public String themeName;
    public String signUpEndTime;
    public int shopCheck;
    public String nickName;
    public int belongTo;
    /**
     * Starts at 1 rather than 0, so a bean whose type was never set reports 1.
     */
    private int actType = 1;
    public int subActType;
    public int orderStatus;
    public String orderPrice;
    public String itemName;
    public String commissionAmount;
    private int income;
    public Long signUpCommissionRate;
    public String vipId;
    private int signFlag;//是否报名过
    private int anchorFlag;
    public Long anchorInteractionCommissionRate;
    public Long anchorSalesCommissionRate;

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public int getAnchorFlag() {
        return anchorFlag;
    }

    public Long getAnchorInteractionCommissionRate() {
        if(anchorInteractionCommissionRate == null || anchorInteractionCommissionRate <= 0){
            return 0L;
        }
        // Uses long division, which truncates: 1550 becomes 15 and 99 becomes 0. The field is
        // public, so reading it directly skips this scaling.
        return anchorInteractionCommissionRate / 100;
    }

    public Long getAnchorSalesCommissionRate() {
        if(anchorSalesCommissionRate == null || anchorSalesCommissionRate <= 0){
            return 0L;
        }
        return anchorSalesCommissionRate / 100;
    }

    public String getCommissionAmount() {
        // A null or empty string is treated as "0". Non-numeric text makes Double.parseDouble
        // throw. For example, "12345" becomes 123.45, which then goes through formatFloor2.
        double cA = Double.parseDouble(TextUtils.isEmpty(commissionAmount) ? "0" : commissionAmount);
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(cA, 100d, 2));
    }

    public String getIncome() {
        // An income of 0 or less gives "0.00". For example, 250 becomes 2.5, which formatDecimal
        // then formats.
        return income <= 0 ? "0.00" : NumberFormatter2.formatDecimal(NumberUtils.divideScale(income, 100d, 2));
    }

    @Override
    public int getItemType() {
        // The status code is also the row type, so a new status value needs a provider with that
        // type.
        return actStatus;
    }

    public String getJoinNumStr(){
        // Any value at or below -1 shows as unlimited. A value of 0 shows as "0".
        return joinNum <= -1 ? "不限" : joinNum +""; //-1代表不限制
    }

    public String getSelectNumStr(){
        return selectNum <= -1 ? "不限" : selectNum +"";
    }

    public int getSignFlag() {
        return signFlag;
    }

    public Long getSignUpCommissionRate() {
        if(signUpCommissionRate == null || signUpCommissionRate <= 0){
            return 0L;
        }
        return signUpCommissionRate / 100;
    }
}
