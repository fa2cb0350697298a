/*
 * Request body for creating a campaign. Every field is a String except singlePrice, which is an
 * int, so callers convert values such as actNum and discountRate to text themselves.
 */
package com.belbeto.store.pin.bean;

public class PinAddReq {
    public String actEndTime;
    public String actLifeHour;
    public String actName;
    public String actNum;
    public String actStartTime;
    public String discountRate;
    public String groupSuccessNum;
    public String shareScale;
    public String shopSkuId;
    public int singlePrice;
    public String virtualGroupFlag;
    public String virtualGroupSuccessNum;
}
