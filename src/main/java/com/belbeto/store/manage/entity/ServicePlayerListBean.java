/*
 * Holds one signed player entry for display: profile fields, an order count, signing dates and
 * flags, a commission amount and four commission rates. The amount and the rates are stored as raw
 * strings and scaled only in their getters, so a value passed to a setter does not come back
 * unchanged from the matching getter. toString prints the raw amount and leaves out the rates,
 * flags and unbind time.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class ServicePlayerListBean implements Serializable {

    private String avatar;
    private String commissionAmount;
    private String mobile;
    private String nickname;
    private int orderCount;
    private String signBegin;
    private String signEnd;
    private String vipId;
    /**
     * The rate fields hold the raw strings as set. Each rate getter divides by 100 through
     * DecimalUtils, so a stored "550" reads as the value 5.5.
     */
    private String anchorInteractionCommissionRate;
    private String liveTaskCommissionRate;
    private String anchorSalesCommissionRate;
    /**
     * The two boolean flags default to false when unset. signFlag is an int code with no meaning
     * assigned in this class.
     */
    private boolean artistFlag;
    private String estimUnbindTime;
    private String signUpCommissionRate;
    private int signFlag;
    private boolean playerFlag;


    // rates are returned divided by 100
    public String getAnchorInteractionCommissionRate() {
        return DecimalUtils.getInstance().divideStripped(anchorInteractionCommissionRate,"100");
    }

    public String getAnchorSalesCommissionRate() {
        return DecimalUtils.getInstance().divideStripped(anchorSalesCommissionRate,"100");
    }

    public boolean getArtistFlag() {
        return artistFlag;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommissionAmount() {
        // Null, empty text and exactly "0" return "0.00" without parsing. Other zero forms such as
        // "0.0" or "00" still go through parsing. Non-numeric text makes Double.parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(commissionAmount) && commissionAmount != null && !commissionAmount.equals("0")) {
            // Divides by 100 to two decimals, so a stored "1234" becomes 12.34 before formatting.
            String s = NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(this.commissionAmount), 100.0, 2));
            return s;
        } else {
            return "0.00";
        }

    }

    public String getEstimUnbindTime() {
        return estimUnbindTime;
    }

    public String getLiveTaskCommissionRate() {
        return DecimalUtils.getInstance().divideStripped(liveTaskCommissionRate,"100");
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public boolean getPlayerFlag() {
        return playerFlag;
    }

    public String getSignBegin() {
        return signBegin;
    }

    public String getSignEnd() {
        return signEnd;
    }

    public int getSignFlag() {
        return signFlag;
    }

    /**
     * Scaled the same way as the other three rates, even though its field is declared apart from
     * them.
     */
    public String getSignUpCommissionRate() {
        return DecimalUtils.getInstance().divideStripped(signUpCommissionRate,"100");
    }

    public String getVipId() {
        return vipId;
    }

    /**
     * Takes the raw, unscaled rate. Passing in a value read from the matching getter would scale
     * it down by 100 a second time. The same holds for the other rate setters.
     */
    public void setAnchorInteractionCommissionRate(String anchorInteractionCommissionRate) {
        this.anchorInteractionCommissionRate = anchorInteractionCommissionRate;
    }

    public void setAnchorSalesCommissionRate(String anchorSalesCommissionRate) {
        this.anchorSalesCommissionRate = anchorSalesCommissionRate;
    }

    public void setArtistFlag(boolean artistFlag) {
        this.artistFlag = artistFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the raw text. Scaling happens only in getCommissionAmount, so storing the getter's
     * result back here would divide it by 100 again on the next read.
     */
    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setEstimUnbindTime(String estimUnbindTime) {
        this.estimUnbindTime = estimUnbindTime;
    }

    public void setLiveTaskCommissionRate(String liveTaskCommissionRate) {
        this.liveTaskCommissionRate = liveTaskCommissionRate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPlayerFlag(boolean playerFlag) {
        this.playerFlag = playerFlag;
    }

    public void setSignBegin(String signBegin) {
        this.signBegin = signBegin;
    }

    public void setSignEnd(String signEnd) {
        this.signEnd = signEnd;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public void setSignUpCommissionRate(String signUpCommissionRate) {
        this.signUpCommissionRate = signUpCommissionRate;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    @Override
    public String toString() {
        return "ServicePlayerListBean{" +
                "vipId='" + vipId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", orderCount=" + orderCount +
                ", commissionAmount='" + commissionAmount + '\'' +
                ", signBegin='" + signBegin + '\'' +
                ", signEnd='" + signEnd + '\'' +
                '}';
    }
}
