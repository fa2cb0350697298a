/*
 * Holds a shop's order statistics: per-status counts as ints, a total money amount and a list of
 * per-order-type breakdowns. Money is stored as an int, and its getters turn it into a two-decimal
 * string by dividing by 100; counts and proportion pass through unchanged.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.util.List;

public class FinanceDataBean {

    private int all;
    private int shopId;
    private int toVerificationNumber;
    private int verifiedNumber;
    private int expiredNumber;
    private int cancelTheOrderNumber;
    private int allOrderCount;
    /**
     * The setter takes the raw int while getAllOrderMoney returns a derived string, so reading it
     * back does not give the value that was set.
     */
    private int allOrderMoney;
    private List<OrderTypeListBean> orderTypeList;

    public int getAll() {
        return all;
    }

    public int getAllOrderCount() {
        return allOrderCount;
    }

    /**
     * Zero or negative totals give the literal "0.00"; otherwise NumberUtils.divideScale divides
     * by 100 at scale 2 and NumberFormatter2.formatFloor2 formats the result, so 25050 is divided
     * to 250.5 before formatting and -300 yields "0.00".
     */
    public String getAllOrderMoney() {
        if (allOrderMoney <= 0) {
            return "0.00";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(allOrderMoney, 100.0, 2));
    }

    public int getCancelTheOrderNumber() {
        return cancelTheOrderNumber;
    }

    public int getExpiredNumber() {
        return expiredNumber;
    }

    public List<OrderTypeListBean> getOrderTypeList() {
        return orderTypeList;
    }

    public int getShopId() {
        return shopId;
    }

    public int getToVerificationNumber() {
        return toVerificationNumber;
    }

    public int getVerifiedNumber() {
        return verifiedNumber;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    public void setAllOrderMoney(int allOrderMoney) {
        this.allOrderMoney = allOrderMoney;
    }

    public void setCancelTheOrderNumber(int cancelTheOrderNumber) {
        this.cancelTheOrderNumber = cancelTheOrderNumber;
    }

    public void setExpiredNumber(int expiredNumber) {
        this.expiredNumber = expiredNumber;
    }

    public void setOrderTypeList(List<OrderTypeListBean> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setToVerificationNumber(int toVerificationNumber) {
        this.toVerificationNumber = toVerificationNumber;
    }

    public void setVerifiedNumber(int verifiedNumber) {
        this.verifiedNumber = verifiedNumber;
    }

   /**
    * Declared as a non-static inner class, so each instance needs an enclosing FinanceDataBean to
    * be created, as in outer.new OrderTypeListBean().
    */
   public class OrderTypeListBean {

        private int orderCount;
        private int orderMoney;
        private int orderType;
        /**
         * Kept as a String and returned as set; nothing here checks that the proportions across
         * order types add up.
         */
        private String proportion;

        public int getOrderCount() {
            return orderCount;
        }

        /**
         * Same rule as the outer total: values at or below zero become "0.00", and others are
         * divided by 100 at scale 2 and formatted, so 99 becomes 0.99 before formatting.
         */
        public String getOrderMoney() {
            if(orderMoney<=0){
                return "0.00";
            }
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(orderMoney, 100.0, 2));
        }

        public int getOrderType() {
            return orderType;
        }

        public String getProportion() {
            return proportion;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public void setOrderMoney(int orderMoney) {
            this.orderMoney = orderMoney;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
