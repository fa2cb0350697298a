/*
 * Read-only container for packing settings: a switch code, an order rate and the per-category
 * PackData list, with getters only.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class PackEty {

    private int isSwitch;
    private long orderRate;
    private List<PackData> shopPackList;

    public int getIsSwitch() {
        return isSwitch;
    }

    public long getOrderRate() {
        return orderRate;
    }


    public List<PackData> getShopPackList() {
        return shopPackList;
    }



}
