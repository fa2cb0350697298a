/*
 * Holds one shop entry with plain accessors: shop id, name and short name, province, city and area
 * codes and names, category and SKU counts, and a double value. Five fields are typed Object, so
 * their getters can return null or any type, which must be checked before use. cityNo and
 * provinceNo are Strings.
 */
package com.belbeto.store.manage.entity;

public class ReferenceShopBean {

    /**
     * Object-typed, like cityName, id, isDelete and provinceName. No conversion happens on set or
     * get, so a reader gets back whatever type was stored.
     */
    private Object areaNo;
    /**
     * Both counts default to zero when unset, which cannot be told apart from an explicit zero.
     */
    private int categoryNumber;
    private Object cityName;
    private String cityNo;
    private Object id;
    private Object isDelete;
    private Object provinceName;
    private String provinceNo;
    private String shopId;
    private String shopName;
    private String shopShort;
    /**
     * A double that defaults to 0.0 when unset. Nothing here rounds or formats it.
     */
    private double shopWithMeter;
    private int skuNumber;

    public Object getAreaNo() {
        return areaNo;
    }

    public int getCategoryNumber() {
        return categoryNumber;
    }

    public Object getCityName() {
        return cityName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public Object getId() {
        return id;
    }

    public Object getIsDelete() {
        return isDelete;
    }

    public Object getProvinceName() {
        return provinceName;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    public double getShopWithMeter() {
        return shopWithMeter;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    public void setAreaNo(Object areaNo) {
        this.areaNo = areaNo;
    }

    public void setCategoryNumber(int categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setIsDelete(Object isDelete) {
        this.isDelete = isDelete;
    }

    public void setProvinceName(Object provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopWithMeter(double shopWithMeter) {
        this.shopWithMeter = shopWithMeter;
    }

    public void setSkuNumber(int skuNumber) {
        this.skuNumber = skuNumber;
    }
}
