/*
 * Holds the details of one site order in public fields: order, item, contact and activity
 * information. The class has no methods, so any formatting or defaults are left to the code that
 * reads it.
 */
package com.belbeto.store.site.bean;

public class SiteOrderDetailBean {
    public int actStatus;
    public String createTime;
    public String holdTime;
    public String itemDesc;
    public String itemImage;
    public String itemName;
    public String mobile;
    public String nickName;
    public String orderPrice;
    public String orderSn;
    public int orderStatus;
    public String posterUrl;
    public String signUpActId;
    public String signUpEndTime;
    public int subActType;
    public String themeName;
    public String vipId;
}
