/*
 * Plain data holder for a group order row: order and activity identifiers, group leader contact
 * details, counts, status codes, timestamps as strings and two prices. It implements neither
 * Parcelable nor Serializable. Both prices are kept as raw strings and formatted with
 * NumberUtils.formatTwoDecimal on every read. The other getters return their fields unchanged.
 */
package com.belbeto.store.lifecircle.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;

public class LifeCircleOrderBean {

    private String actStartTime;
    private int actStatus;
    /**
     * Raw price text, read only through getActualPrice, which formats it.
     */
    private String actualPrice;
    private String comboMainMedia;
    private String comboName;
    private String createTime;
    private int diffNum;
    private String groupAvatar;
    private String groupMobile;
    private String groupNickname;
    private int groupOrderSource;
    private String groupSuccessTime;
    private String id;
    private int limitNum;
    private String orderSn;
    private String planPrice;
    private String playShopActId;
    private String playShopActName;
    private int relaPlayActFlag;
    /**
     * Public field with no accessor; callers read and write it directly, unlike the private fields
     * above.
     */
    public String applyEndTime;

    public String getActStartTime() {
        return actStartTime;
    }

    public int getActStatus() {
        return actStatus;
    }

    public String getActualPrice() {
        // Null, empty or exactly "0" return "0". Otherwise the text is parsed as a double, passed
        // to divideScale with 100.00 and scale 2, then formatted by formatTwoDecimal. For example,
        // "2500" takes the second path, and so does "0.0", because only the literal "0" is
        // matched.
        if (TextUtils.isEmpty(actualPrice) || TextUtils.equals("0", actualPrice)) {
            return "0";
        }
        return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100.00, 2));
    }

    public String getComboMainMedia() {
        return comboMainMedia;
    }

    public String getComboName() {
        return comboName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiffNum() {
        return diffNum;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupMobile() {
        return groupMobile;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public int getGroupOrderSource() {
        return groupOrderSource;
    }

    public String getGroupSuccessTime() {
        return groupSuccessTime;
    }

    public String getId() {
        return id;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPlanPrice() {
        // No empty-or-zero shortcut here: planPrice is parsed as it stands. Null throws
        // NullPointerException, empty or non-numeric text throws NumberFormatException, and "0"
        // goes through the full formatting path instead of returning "0".
        return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(planPrice), 100.00, 2));
    }

    public String getPlayShopActId() {
        return playShopActId;
    }

    public String getPlayShopActName() {
        return playShopActName;
    }

    public int getRelaPlayActFlag() {
        return relaPlayActFlag;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public void setComboMainMedia(String comboMainMedia) {
        this.comboMainMedia = comboMainMedia;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiffNum(int diffNum) {
        this.diffNum = diffNum;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupMobile(String groupMobile) {
        this.groupMobile = groupMobile;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public void setGroupOrderSource(int groupOrderSource) {
        this.groupOrderSource = groupOrderSource;
    }

    public void setGroupSuccessTime(String groupSuccessTime) {
        this.groupSuccessTime = groupSuccessTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPlayShopActId(String playShopActId) {
        this.playShopActId = playShopActId;
    }

    public void setPlayShopActName(String playShopActName) {
        this.playShopActName = playShopActName;
    }

    public void setRelaPlayActFlag(int relaPlayActFlag) {
        this.relaPlayActFlag = relaPlayActFlag;
    }
}
