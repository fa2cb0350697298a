/*
 * Holds one saved printer record, with every field mapped by Gson through @SerializedName. It
 * derives two display values from the brand code: a label through getBandName and an icon through
 * getDrawbleRes. Both methods switch on the same six codes, so a new brand needs a case in each.
 * They differ on unknown input: the label becomes an empty string, while the icon falls back to a
 * default drawable.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import com.belbeto.store.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrinterDetailBean implements Serializable {


    @SerializedName("brand")
    private String brand;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("createUid")
    private String createUid;
    /**
     * Stored as an int flag straight from JSON; nothing here converts it to a boolean.
     */
    @SerializedName("defaultFlag")
    private int defaultFlag;
    @SerializedName("deviceKey")
    private String deviceKey;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceSn")
    private String deviceSn;
    @SerializedName("deviceStatus")
    private int deviceStatus;
    @SerializedName("id")
    private String id;
    /**
     * An int flag like defaultFlag. Nothing in this class filters records on it.
     */
    @SerializedName("isDelete")
    private int isDelete;
    @SerializedName("shopId")
    private String shopId;
    /**
     * Typed as Object, so Gson stores whatever JSON arrives: a string becomes a String, a number a
     * Double, and null stays null. Callers must check the runtime type.
     */
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("updateUid")
    private String updateUid;

    /**
     * The isEmpty check is needed because switching on a null String throws a
     * NullPointerException. Null and "" both return an empty label.
     */
    public String getBandName() {
        if (TextUtils.isEmpty(brand)) {
            return "";
        }
        // Matching uses String.equals, so it is case-sensitive. A code that differs only in letter
        // case gets no label.
        switch (brand) {
            case "shangpeng":
                return "商鹏";
            case "jiabo":
                return "佳博";
            case "xinyeyun":
                return "芯烨云";
            case "feie":
                return "飞鹅";
            case "mdLuojie":
                return "美达罗捷";
            case "zhongwu":
                return "中午";
        }
        return "";
    }

    public String getBrand() {
        return brand;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public int getDefaultFlag() {
        return defaultFlag;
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

    public int getDrawbleRes() {
        // A null or empty brand skips the switch, for the same null reason as in getBandName, and
        // gets the fallback icon rather than an empty result.
        if (TextUtils.isEmpty(brand)) {
            return R.drawable.ic_printer_brand_feie;
        }
        switch (brand) {
            case "shangpeng":
                return R.drawable.ic_printer_brand_shangpeng;
            case "jiabo":
                return R.drawable.ic_printer_brand_jiabo;
            case "xinyeyun":
                return R.drawable.ic_printer_brand_xinyeyun;
            case "feie":
                return R.drawable.ic_printer_brand_feie;
            case "mdLuojie":
                return R.drawable.ic_printer_brand_mdlj;
            case "zhongwu":
                return R.drawable.ic_printer_brand_zhongwu;
        }
        // Unrecognized codes reuse the drawable of one known brand, so an unknown printer shows
        // that brand's icon. Keep this fallback in step with the one above.
        return R.drawable.ic_printer_brand_feie;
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

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }
}
