/*
 * Read-only holder for a shop's delivery settings: city, start and end time strings, freightPrice,
 * orderMax, deliveryOrder, plus ids and audit fields. There are only getters, so values must be
 * written into the private fields directly, for example by reflection-based parsing.
 */
package com.belbeto.store.manage.entity;

//配送设置对象
public class DeliverySettingsInfo {

    private String city;
    private String createTime;
    private int createUid;
    private int deliveryOrder;
    private String endTime;

    private int freightPrice;

    private String id;
    private int orderMax;
    private String shopId;


    /**
     * startTime and endTime stay raw strings. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String startTime;

    private String updateTime;

    private int updateUid;

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUid() {
        return createUid;
    }

    public int getDeliveryOrder() {
        return deliveryOrder;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFreightPrice() {
        return freightPrice;
    }

    public String getId() {
        return id;
    }

    public int getOrderMax() {
        return orderMax;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUid() {
        return updateUid;
    }
}
