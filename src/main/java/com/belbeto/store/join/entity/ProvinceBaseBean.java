/*
 * Region id and display name, shared by the province, city and area levels.
 */
package com.belbeto.store.join.entity;

public class ProvinceBaseBean {
    private int regionId;
    private String regionName;

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
