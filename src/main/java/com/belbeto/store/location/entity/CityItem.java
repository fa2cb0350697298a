/*
 * Serializable record for one region as listed in the city picker. It holds identifiers, a display
 * name and coordinates. It can be passed between screens inside an Intent or Bundle.
 */
package com.belbeto.store.location.entity;

import java.io.Serializable;

public class CityItem implements Serializable {

    private int agencyId;
    private int id;
    private int parentId;
    private int regionId;
    private String regionName;
    /**
     * Declared as Object, yet the only shown setter takes a String.
     */
    private Object regionType;
    private String zh;
    /**
     * Public and mutable; CityAdapter reads it directly to draw the selected state.
     */
    public boolean isSelected;
    /**
     * Public coordinates with no accessors; both default to 0.0 when unset.
     */
    public double regionLat,regionLng;


    public CityItem(){}
    /**
     * Sets only the region id and name; agencyId, id and parentId stay 0, and the other strings
     * stay null.
     */
    public CityItem(int regionId, String regionName) {
        this.regionId = regionId;
        this.regionName = regionName;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public Object getRegionType() {
        return regionType;
    }

    public String getZh() {
        return zh;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
