/*
 * Carries a shop's withdrawal setup: the WeChat and bank accounts it can pay out to, the allowed
 * amounts and limits, and which account is chosen. Gson maps four JSON keys onto differently named
 * fields. Several fields have no setter here and get their values from deserialization. The chosen
 * account is stored in chooseType, and getBankType and getWithdrawType both derive their codes
 * from it. getRealName returns a masked form of the WeChat real name.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable lets a whole instance, including the ArrayList of amounts, go through Java
 * serialization.
 */
public class CouponWithDrawInfo implements Serializable {
    private String shopId;
    /**
     * Gson reads the JSON key realName into this field, and the same applies to nickName,
     * wechatImage and bankCard on the fields below.
     */
    @SerializedName("realName")
    private String wxRealName;  // 微信真实姓名
    @SerializedName("nickName")
    private String wxName;        //    微信昵称
    @SerializedName("wechatImage")
    private String wxImage;       // 微信头像
    private String bankId; // 银行ID
    private String bankImage;//银行图标
    private String bankOpening;//开户银行
    private String bankBranch;//支行
    @SerializedName("bankCard")
    private String bankCardNum; //卡号
    private String bankCardLast;//卡号后四位，不加*号
    private String bankUsername;//银行卡账户姓名
    private int minimum; // 限制提现的最低金额
    private ArrayList<String> amountList; // 可提现金额列表
    private int chooseType; //选择微信还是银行卡 0=银行卡,1=微信
    private int flowAmount;//当前提现金
    private int withdrawType; //体现类型
    /**
     * Boxed so it can stay null when the data omits it; unboxing a null result of getCheckStatus
     * into an int throws NullPointerException.
     */
    private Integer checkStatus;
    private long wechatRealNameAmount;//微信人民币提现手续费
    private long totalAmountUnwithdraw;//券流水未提现额
    private int allowEnter;//是否允许进入总流水 0 允许 1 不允许
    private String shopThirdId;

    public int getAllowEnter() {
        return allowEnter;
    }

    public ArrayList<String> getAmountList() {
        return amountList;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankCardLast() {
        return bankCardLast;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankImage() {
        return bankImage;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    /**
     * Any chooseType other than 0, not only 1, yields 2.
     */
    public int getBankType() {
        // 银行卡(chooseType 0)返回1，微信返回2
        return chooseType == 0 ? 1 : 2;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public int getChooseType() {
        return chooseType;
    }

    public int getFlowAmount() {
        return flowAmount;
    }

    public int getMinimum() {
        return minimum;
    }

    /**
     * A null or empty name gives "". A two-character name keeps its first character and adds one
     * asterisk, so "AB" gives "A*". Longer names keep their first and last characters around a
     * single asterisk whatever the length, so "ABCDE" gives "A*E".
     */
    public String getRealName() {
        if (TextUtils.isEmpty(wxRealName)) {
            return "";
        }
        if (wxRealName.length() == 2) {
            return wxRealName.charAt(0) + "*";
        } else {
            return wxRealName.charAt(0) + "*" + wxRealName.charAt(wxRealName.length() - 1);
        }
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopThirdId() {
        return shopThirdId;
    }

    public long getTotalAmountUnwithdraw() {
        return totalAmountUnwithdraw;
    }

    public long getWechatRealNameAmount() {
        return wechatRealNameAmount;
    }

    /**
     * The account picked in the chooser: WeChat (chooseType 1) is 2, the bank keeps the server's type.
     */
    public int getWithdrawType() {
        // Only chooseType 1 overrides; 0 or any other value returns the stored withdrawType. For
        // chooseType 2, getBankType gives 2 while this method gives the stored value.
        return chooseType == 1 ? 2 : withdrawType;
    }

    public String getWxImage() {
        return wxImage;
    }

    public String getWxName() {
        return wxName;
    }

    /**
     * Returns the unmasked name, unlike getRealName.
     */
    public String getWxRealName() {
        return wxRealName;
    }

    public void setAllowEnter(int allowEnter) {
        this.allowEnter = allowEnter;
    }

    public void setAmountList(ArrayList<String> amountList) {
        this.amountList = amountList;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCardLast(String bankCardLast) {
        this.bankCardLast = bankCardLast;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankOpening(String bankOpening) {
        this.bankOpening = bankOpening;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public void setFlowAmount(int flowAmount) {
        this.flowAmount = flowAmount;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTotalAmountUnwithdraw(long totalAmountUnwithdraw) {
        this.totalAmountUnwithdraw = totalAmountUnwithdraw;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public void setWxRealName(String wxRealName) {
        this.wxRealName = wxRealName;
    }
}
