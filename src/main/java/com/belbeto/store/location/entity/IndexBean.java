/*
 * Groups the cities that share one index heading. CityIndexAdapter turns each group into a row.
 * itemType satisfies the multi-type adapter contract.
 */
package com.belbeto.store.location.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class IndexBean implements MultiItemEntity {

    private String cityIndex;
    private int itemType;
    private List<CityItem> cityItem;


    public String getCityIndex() {
        return cityIndex;
    }

    public List<CityItem> getCityItem() {
        return cityItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setCityIndex(String cityIndex) {
        this.cityIndex = cityIndex;
    }

    public void setCityItem(List<CityItem> cityItem) {
        this.cityItem = cityItem;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
