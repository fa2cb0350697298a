/*
 * Value object for one located address. It is filled once through the constructor and has no
 * setters; getters read back the coordinates, city name and adCode.
 */
package com.belbeto.store.base.entity;

/**
 * 定位得到的地址：经纬度、省市区、POI 名、详细地址和行政区编码
 */
public class AddressData {
    private double addressLat;
    private double addressLng;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String poiName;
    private String address;
    private String adCode;

    /**
     * Latitude comes before longitude, and both are doubles, so swapping them at a call site
     * compiles without error.
     */
    public AddressData(double addressLat, double addressLng, String provinceName, String cityName,
                       String districtName, String poiName, String address, String adCode) {
        this.addressLat = addressLat;
        this.addressLng = addressLng;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.poiName = poiName;
        this.address = address;
        this.adCode = adCode;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public double getAddressLng() {
        return addressLng;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdCode() {
        return adCode;
    }
}
