/*
 * Serializable area node used for location filtering, with optional children forming a tree.
 * Display helpers choose a name by falling back from cityName to label, parentLabName or the
 * session's current address. A few helpers trim the children list or round ids.
 */
package com.belbeto.store.location.entity;

import android.text.TextUtils;

import app.account.AppSession;

import com.belbeto.store.base.entity.AddressData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FilterAreaBean implements Serializable {
    public static final String INIT_PARENT_ID = "-10001";
    public  String cityId,cityName,id, label,parentId, parentLabName;
    public Integer type;
    public List<FilterAreaBean> children;
    public boolean isSelected;
    public double regionLat,regionLng;

    /**
     * cityId is always copied from id, so both fields start equal in either constructor.
     */
    public FilterAreaBean(String id, String cityName, String label, int type, double regionLat, double regionLng) {
        this.id = id;
        this.cityName=cityName;
        this.label = label;
        this.type = type;
        this.regionLat=regionLat;
        this.regionLng=regionLng;
        this.cityId=id;
    }

    /**
     * Truncates toward zero to a multiple of 100 using BigDecimal; for example, 110105 gives
     * 110100, and -150 gives -100, not -200.
     */
    public int changeCityId(int cityId){
        return (new BigDecimal(cityId).divide(new BigDecimal(100),0,RoundingMode.DOWN)).multiply(new BigDecimal(100)).intValue();
    }
    public FilterAreaBean(String id, String label, int type, double regionLat, double regionLng) {
        this.id = id;
        this.label = label;
        this.type = type;
        this.regionLat=regionLat;
        this.regionLng=regionLng;
        this.cityId=id;
    }

    /**
     * Only when there are three or more children does this keep just the second one; for example,
     * [a,b,c] becomes [b]. subList returns a view backed by the previous list.
     */
    public void removeCountry() {
        if (children != null && !children.isEmpty()) {
            if (children.size() > 2) {
                this.children = children.subList(1, 2);
            }
        }
    }
    /**
     * Drops only the first child, not all of them; an empty or null list is left alone.
     */
    public void removeAllCountry(){
        if (children != null && !children.isEmpty()) {
            if (children.size() > 0) {
                children.remove(0);
            }
        }
    }

    public void formatData(String cityName,String adName) {
        this.cityName=cityName;
    }

    /**
     * Falls back to label when cityName is null or empty.
     */
    public String getCityName(){
        if (!TextUtils.isEmpty(cityName)){
            return cityName;
        }
        return label;
    }

    /**
     * Prefers the session's selected life address. If that is absent it uses the default address.
     * It returns null if neither exists.
     */
    public String getCurrentCityName(){
        FilterAreaBean areaBean= AppSession.getInstance().getLifeAddress();
        if (areaBean!=null){
            return areaBean.getCityName();
        }else {
           AddressData data= AppSession.getInstance().getDefaultAddress();
           if (data!=null){
               return data.getCityName();
           }
        }
        return null;
    }


    /**
     * Removes every "市" character, then shortens anything longer than four characters to its first
     * four plus "..."; a five-character result such as "ABCDE" becomes "ABCD...". A null or empty
     * name is returned unchanged.
     */
    public String getFormatCityName() {
        if (!TextUtils.isEmpty(cityName)){
            String lastregionLabel=cityName.replace("市","");
            if (lastregionLabel.length()>4){
                lastregionLabel=lastregionLabel.substring(0,4)+"...";
            }
            return lastregionLabel;
        }
        return cityName;
    }

    /**
     * An empty label falls back to parentLabName, then to the current city. "全城" maps to cityName,
     * and "全部" maps to parentLabName when one exists.
     */
    public  String getRegionLable(){
        if (TextUtils.isEmpty(label)){
            if (!TextUtils.isEmpty(parentLabName)){
                return parentLabName;
            }
            return getCurrentCityName();
        }
        if (TextUtils.equals(label,"全城")){
            return cityName;
        }
        if (TextUtils.equals(label,"全部")&&!TextUtils.isEmpty(parentLabName)){
            return parentLabName;
        }
        return label;
    }
}
