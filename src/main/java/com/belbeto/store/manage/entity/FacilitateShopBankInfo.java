/*
 * Groups a shop id with the list of BankVOListItem entries bound to it; the list is stored and
 * returned by reference and stays null until set.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

/**
 * 单个店铺绑定卡信息
 */
public class FacilitateShopBankInfo {

    private List<BankVOListItem> bankVOList;
    private String shopId;

    public List<BankVOListItem> getBankVOList() {
        return bankVOList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setBankVOList(List<BankVOListItem> bankVOList) {
        this.bankVOList = bankVOList;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
