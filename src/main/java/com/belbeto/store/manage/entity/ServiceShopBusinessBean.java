/*
 * Carries one service shop's business figures. Every getter returns its field unchanged except the
 * commission amount, which is stored as text and turned into a two-decimal string on each read.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class ServiceShopBusinessBean {

    private String cityName;

    private String commissionAmount;
    private String commissionOrderCount;
    private int serviceStatus;
    private String signPlayerCount;


    public String getCityName() {
        return cityName;
    }


    /**
     * Exactly "0" returns "0.00" directly. Any other text is parsed as a double, divided by 100.0
     * at scale 2 and formatted by formatFloor2, so "0.0" takes the long path. A null amount throws
     * from equals, and non-numeric text throws from parseDouble.
     */
    public String getCommissionAmount() {
       if(commissionAmount.equals("0")){
           return   "0.00";
       }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(commissionAmount),100.0,2));
    }

    public String getCommissionOrderCount() {
        return commissionOrderCount;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }


    public String getSignPlayerCount() {
        return signPlayerCount;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCommissionOrderCount(String commissionOrderCount) {
        this.commissionOrderCount = commissionOrderCount;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setSignPlayerCount(String signPlayerCount) {
        this.signPlayerCount = signPlayerCount;
    }
}
