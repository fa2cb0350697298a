/*
 * Holds a coupon income summary: an int total and a list of per-order rows. Only the total is
 * converted on read, divided by 100 and formatted to a two-decimal string; every row value is
 * returned exactly as stored.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.util.List;

/**
 * 抵用券记录
 */
public class DrawCouponIncome {

    /**
     * Set as a raw int but read back as a formatted string, so setTotalAmount and getTotalAmount
     * do not round-trip.
     */
    private int totalAmount;
    private List<IncomeData> dataList;

    /**
     * One row of the record list; each getter returns its field unchanged, so its int amounts stay
     * undivided, unlike the outer total.
     */
    public static class IncomeData {
        private int couponAmount;
        private int couponFee;
        private String deliveryNo;
        private int freeOrderPrice;
        private String mobile;
        /**
         * Kept as a String and returned as received, with no division by 100 applied.
         */
        private String orderAmount;
        private String payTime;
        private int planType;
        private String title;
        private int useCouponType;

        public int getCouponAmount() {
            return couponAmount;
        }

        public int getCouponFee() {
            return couponFee;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public int getFreeOrderPrice() {
            return freeOrderPrice;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPlanType() {
            return planType;
        }

        public String getTitle() {
            return title;
        }

        public int getUseCouponType() {
            return useCouponType;
        }

        public void setCouponAmount(int couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponFee(int couponFee) {
            this.couponFee = couponFee;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public void setFreeOrderPrice(int freeOrderPrice) {
            this.freeOrderPrice = freeOrderPrice;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUseCouponType(int useCouponType) {
            this.useCouponType = useCouponType;
        }
    }

    public List<IncomeData> getDataList() {
        return dataList;
    }

    /**
     * Zero returns the literal "0.00" without formatting. Any other value, negatives included, is
     * turned into a double by parsing its decimal text, divided by 100 at scale 2 by
     * NumberUtils.divideScale and passed to NumberFormatter2.formatFloor2, so 12345 is divided to
     * 123.45 before formatting.
     */
    public String getTotalAmount() {
        if (totalAmount == 0) return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble("" + totalAmount), 100.0, 2));
    }

    public void setDataList(List<IncomeData> dataList) {
        this.dataList = dataList;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

}
