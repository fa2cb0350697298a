/*
 * Holds one step of a withdrawal's progress, namely title, time, remark, icon resource and status,
 * and is carried in the progressBeans list of WithdrawDetailsBean.
 */
package com.belbeto.store.wallet.entity;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class WithdrawProgressBean implements Serializable {

    private String remark;
    /**
     * resId is lint-checked as a drawable resource on the field, but setResId takes a plain int,
     * so any value set there is stored unchecked; it reads 0 when never set.
     */
    @DrawableRes
    private int resId;
    private String time;
    private String title;
    @IWalletType.WithdrawStatus
    private int withdrawStatus;

    public String getRemark() {
        return remark;
    }

    public int getResId() {
        return resId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
