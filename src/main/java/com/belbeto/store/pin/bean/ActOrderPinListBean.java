/*
 * One order row for PinActivateDataAdapter, where titleIndexType picks which of the four time
 * strings are shown.
 */
package com.belbeto.store.pin.bean;

public class ActOrderPinListBean {
    public String deliveryTime;
    public String orderCompleteTime;
    public String payTime;
    public String resultTime;
    public int titleIndexType;
    public String vipAvatar;
    public String vipNickname;
}
