/*
 * Describes one device bound to a shop: model, brand, name, serial, key, status and a delete flag.
 * The class has getters only and sets none of its fields.
 */
package com.belbeto.store.home.entity;

/**
 * 设备管理
 */
public class DeviceInfo {

    private String deviceModel;
    private String shopId;
    private String id;
    private String brand;
    private String deviceKey;
    private int isDelete;
    private String deviceSn;
    private String deviceName;
    /**
     * Raw status code that getDeviceStatus returns unchanged. No meaning for its values is mapped
     * in this class.
     */
    private int deviceStatus;

    public String getBrand() {
        return brand;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getShopId() {
        return shopId;
    }
}
