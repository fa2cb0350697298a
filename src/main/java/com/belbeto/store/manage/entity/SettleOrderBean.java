/*
 * Represents one settlement order row for a list: user, bank and timing details as text, plus
 * three money amounts held as integers scaled by 100 that their getters turn into two-decimal
 * strings. It implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose
 * multi-type adapters call getItemType to choose a layout. That method and getType both read the
 * type field, so whatever setType stored decides the layout the row gets.
 */
package com.belbeto.store.manage.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class SettleOrderBean implements MultiItemEntity {

    private String avatar;
    private String bankOpening;
    private String bankUsername;
    private String payTime;
    private String predictSettleTime;
    /**
     * settleAmount, sharingPropAmount and tradeAmount are whole ints, and only their getters
     * divide by 100, so the setters must receive unscaled values.
     */
    private int settleAmount;
    private int settleStatus;
    private String settleTime;
    /**
     * sharingProp is kept as text and returned untouched, unlike the int amount stored beside it,
     * so no numeric handling applies to it.
     */
    private String sharingProp;
    private int sharingPropAmount;
    private int tradeAmount;
    private String vipId;
    private String bankCard;
    private String id;
    private String orderNo;
    /**
     * Also used as the adapter's item type.
     */
    private int type;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public String getId() {
        return id;
    }

    /**
     * It reads the same field as getType, so the two results can never disagree.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPredictSettleTime() {
        return predictSettleTime;
    }

    /**
     * Zero or negative returns "0.00". A positive 1999 goes through divideScale(1999, 100.0, 2)
     * and then formatFloor2. The sharing and trade amount getters repeat this pattern.
     */
    public String getSettleAmount() {
        if (settleAmount <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(settleAmount,100.0,2));
    }

    /**
     * The status is a bare int code with no mapping in this class.
     */
    public int getSettleStatus() {
        return settleStatus;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public String getSharingProp() {
        return sharingProp;
    }

    public String getSharingPropAmount() {
        if (sharingPropAmount <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(sharingPropAmount,100.0,2));
    }

    public String getTradeAmount() {
        if (tradeAmount <= 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(tradeAmount,100.0,2));
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getVipId() {
        return vipId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankOpening(String bankOpening) {
        this.bankOpening = bankOpening;
    }

    public void setBankUsername(String bankUsername) {
        this.bankUsername = bankUsername;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPredictSettleTime(String predictSettleTime) {
        this.predictSettleTime = predictSettleTime;
    }

    public void setSettleAmount(int settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public void setSharingProp(String sharingProp) {
        this.sharingProp = sharingProp;
    }

    public void setSharingPropAmount(int sharingPropAmount) {
        this.sharingPropAmount = sharingPropAmount;
    }

    public void setTradeAmount(int tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
