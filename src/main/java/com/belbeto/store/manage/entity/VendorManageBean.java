/*
 * Describes one managed shop: address, merchant id, order count, name and short name, logo,
 * status, main industries, delivery fee and unbind flag. The constants give meaning to shopStatus
 * codes, but nothing in the class checks shopStatus against them. VendorManageInfo holds a list of
 * these beans, one per shop.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class VendorManageBean {

    private String shopAddress;
    private String merchantId;
    private int orderNumber;
    private String shopName;
    private String shopShort;
    private String shopLogo;
    private int shopStatus;
    /**
     * List of VendorMajorItem for the shop's main industries. It stays null until set.
     */
    private List<VendorMajorItem> shopIndustryInfoVOList;
    private int deliveryFee;//配送费
    private int unbindFlag;//0 已经解绑 1 没有解绑

    //业务定义的状态
    public static final int IN_OPERATION = 1;//1营运中
    public static final int TERMINATION = 2;//2 解约
    public static final int CLOSED = 0;//0歇业
    public static final int TOBE_OPEN = 4;//4 待开业
    public static final int NOT_OPEN = -1;//未开业


    public int getDeliveryFee() {
        return deliveryFee;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public List<VendorMajorItem> getShopIndustryInfoVOList() {
        return shopIndustryInfoVOList;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    /**
     * Returns the raw code; compare it with the constants above rather than with bare numbers.
     */
    public int getShopStatus() {
        return shopStatus;
    }

    public int getUnbindFlag() {
        return unbindFlag;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopIndustryInfoVOList(List<VendorMajorItem> shopIndustryInfoVOList) {
        this.shopIndustryInfoVOList = shopIndustryInfoVOList;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setUnbindFlag(int unbindFlag) {
        this.unbindFlag = unbindFlag;
    }

}
