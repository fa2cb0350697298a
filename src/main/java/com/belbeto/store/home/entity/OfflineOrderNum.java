/*
 * Holds order counts per status as read from JSON by Gson, one int per key with plain getters and
 * setters. Any key missing from the response leaves its count at 0. The fields are independent, so
 * allNum is whatever the server sent, not a sum computed here from the other counts.
 */
package com.belbeto.store.home.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfflineOrderNum implements Serializable {

    @SerializedName("allNum")
    private int allNum;
    @SerializedName("cancelNum")
    private int cancelNum;
    @SerializedName("completeNum")
    private int completeNum;
    @SerializedName("refundNum")
    private int refundNum;
    @SerializedName("refundingNum")
    private int refundingNum;

    public int getAllNum() {
        return allNum;
    }

    public int getCancelNum() {
        return cancelNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public int getRefundingNum() {
        return refundingNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundingNum(int refundingNum) {
        this.refundingNum = refundingNum;
    }
}
