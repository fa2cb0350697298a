/*
 * Holds one order's earning entry for the pending and booked lists named in the class comment,
 * mixing integer codes and amounts with text fields behind plain getters and setters. It reports
 * the ITEM view type, so it can share a multi-type list with a HEAD bean such as
 * WaitAccountHeadBean, and WaitAccountTotalBean carries a list of it together with a total.
 */
package com.belbeto.store.wallet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class WaitAccountBean implements Serializable, MultiItemEntity {//为记账中、已记账

    /**
     * couponAmount and the other int fields read 0 when unset, while String amounts such as
     * couponFee, orderAmount and useCouponPrice stay null, so display code must handle both cases.
     */
    private int couponAmount;
    private String couponFee;
    private String deliveryNo;
    private String freeOrderPrice;
    private String id;
    private String mobile;
    private int moduleType;//	服务：0敬请期待1配送2同城3充值4跑腿5代购
    private String orderAmount;
    /**
     * orderType, planType and useCouponType are raw integer codes with no constants or checks
     * here; any value is stored and returned as given.
     */
    private int orderType;
    private String payTime;
    private int planType;
    private String platCouponId;
    private int profitStatus;//	收益状态：0记账中1已记账2已失效(订单售后 取消 解冻 让利)
    private String redPacketId;
    private String title;
    private String useCouponPrice;
    private int useCouponType;

    public int getCouponAmount() {
        return couponAmount;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getFreeOrderPrice() {
        return freeOrderPrice;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPlanType() {
        return planType;
    }

    public String getPlatCouponId() {
        return platCouponId;
    }

    /**
     * Returns the raw code: per the field comment 0 is in bookkeeping, 1 booked and 2 expired, and
     * nothing here rejects other values.
     */
    public int getProfitStatus() {
        return profitStatus;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getTitle() {
        return title;
    }

    public String getUseCouponPrice() {
        return useCouponPrice;
    }

    public int getUseCouponType() {
        return useCouponType;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setFreeOrderPrice(String freeOrderPrice) {
        this.freeOrderPrice = freeOrderPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setPlatCouponId(String platCouponId) {
        this.platCouponId = platCouponId;
    }

    public void setProfitStatus(int profitStatus) {
        this.profitStatus = profitStatus;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseCouponPrice(String useCouponPrice) {
        this.useCouponPrice = useCouponPrice;
    }

    public void setUseCouponType(int useCouponType) {
        this.useCouponType = useCouponType;
    }

    @Override
    public int getItemType() {
        // ITEM selects the row layout; a header row has to come from a separate HEAD bean.
        return IWalletType.IAdapterType.ITEM;
    }
}
