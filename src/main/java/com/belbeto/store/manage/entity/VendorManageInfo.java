/*
 * Summarises a staff member's shops: name, short name, settled and pending delivery-fee totals in
 * fen, completed order total, and a VendorManageBean per shop. Totals are stored as given and are
 * not recomputed from the per-shop list.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class VendorManageInfo {

    private String shopName;
    private String shopShort;
    /**
     * int fen, so the largest total it can hold is 2147483647 fen.
     */
    private int totalSettledNumber;//已结算配送费/分
    private int totalDeliveryFee;//待结算配送费/分
    private int totalOrderNumber;//已完成订单
    /**
     * One entry per shop; null until set.
     */
    private List<VendorManageBean> shopMerchantInfoVOList;

    public List<VendorManageBean> getShopMerchantInfoVOList() {
        return shopMerchantInfoVOList;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    public int getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public int getTotalOrderNumber() {
        return totalOrderNumber;
    }

    public int getTotalSettledNumber() {
        return totalSettledNumber;
    }

    public void setShopMerchantInfoVOList(List<VendorManageBean> shopMerchantInfoVOList) {
        this.shopMerchantInfoVOList = shopMerchantInfoVOList;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setTotalDeliveryFee(int totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    public void setTotalOrderNumber(int totalOrderNumber) {
        this.totalOrderNumber = totalOrderNumber;
    }

    public void setTotalSettledNumber(int totalSettledNumber) {
        this.totalSettledNumber = totalSettledNumber;
    }
}
