/*
 * Holds courier income figures as nine int fields, each with a plain getter and setter. No value
 * is derived from another: totals such as totalDeliveryFee or totalCanWithdrawSum are stored as
 * given, so consistency between them depends on whoever fills the object.
 */
package com.belbeto.store.manage.entity;

//配送员收入统计
public class DeliveryStatisticsInfo {

    /**
     * Unset fields read as 0. Each field, as an int, tops out at 2,147,483,647, and the setters
     * accept negative values without checks.
     */
    private int amount;
    private int insuranceNum;
    private int insuranceStatus;
    private int myDeliveryNum;
    private int totalCanWithdrawSum;
    private int totalDeliveryCashNum;
    private int totalDeliveryFee;
    private int totalDeliveryNumber;
    private int totalDeliveryOrderNum;

    public int getAmount() {
        return amount;
    }

    public int getInsuranceNum() {
        return insuranceNum;
    }

    public int getInsuranceStatus() {
        return insuranceStatus;
    }

    public int getMyDeliveryNum() {
        return myDeliveryNum;
    }

    public int getTotalCanWithdrawSum() {
        return totalCanWithdrawSum;
    }

    public int getTotalDeliveryCashNum() {
        return totalDeliveryCashNum;
    }

    public int getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public int getTotalDeliveryNumber() {
        return totalDeliveryNumber;
    }

    public int getTotalDeliveryOrderNum() {
        return totalDeliveryOrderNum;
    }

    /**
     * The setters write straight through, so a caller can patch one figure without touching the
     * others.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setInsuranceNum(int insuranceNum) {
        this.insuranceNum = insuranceNum;
    }

    public void setInsuranceStatus(int insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public void setMyDeliveryNum(int myDeliveryNum) {
        this.myDeliveryNum = myDeliveryNum;
    }

    public void setTotalCanWithdrawSum(int totalCanWithdrawSum) {
        this.totalCanWithdrawSum = totalCanWithdrawSum;
    }

    public void setTotalDeliveryCashNum(int totalDeliveryCashNum) {
        this.totalDeliveryCashNum = totalDeliveryCashNum;
    }

    public void setTotalDeliveryFee(int totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    public void setTotalDeliveryNumber(int totalDeliveryNumber) {
        this.totalDeliveryNumber = totalDeliveryNumber;
    }

    public void setTotalDeliveryOrderNum(int totalDeliveryOrderNum) {
        this.totalDeliveryOrderNum = totalDeliveryOrderNum;
    }
}
