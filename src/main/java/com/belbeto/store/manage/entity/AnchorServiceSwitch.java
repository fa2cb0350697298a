/*
 * Pairs a service type code with its switch value; both are plain ints stored and returned
 * unchanged, so an unset instance reports 0.
 */
package com.belbeto.store.manage.entity;

public class AnchorServiceSwitch {

    /*服务类型*/
    private int serviceType;

    /*服务开关*/
    private int switchValue;



    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSwitchValue(int switchValue) {
        this.switchValue = switchValue;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getSwitchValue() {
        return switchValue;
    }
}
