/*
 * Carries the current shop account, the number of linked accounts and the list of linked accounts.
 * The class has getters only and no setters.
 */
package com.belbeto.store.home.entity;

import java.util.List;

public class ConnectAccountData {
    private SwitchShopData myShopAccountInfo;
    private int relaNumber; //关联账号数量
    private List<SwitchShopData> shopAccountRelaList; //关联账号列表

    public SwitchShopData getMyShopAccountInfo() {
        return myShopAccountInfo;
    }

    public int getRelaNumber() {
        return relaNumber;
    }

    public List<SwitchShopData> getShopAccountRelaList() {
        return shopAccountRelaList;
    }

}
