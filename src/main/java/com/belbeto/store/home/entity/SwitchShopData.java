/*
 * List-row model for choosing a shop: a multi-item adapter reads itemType to pick the layout, and
 * the shop fields supply what the row shows.
 */
package com.belbeto.store.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SwitchShopData implements MultiItemEntity, Serializable {

    private int itemType;
    private String title;

    private int bindFlag;
    private String createTime;
    private String mobile;
    private String shopAccountRelaId;
    private String shopId;
    private String shopLogo;
    private String shopShort;
    /**
     * A boxed Integer, so it can be null, and callers that unbox it must check for that first.
     */
    private Integer state;
    private int userType;

    /**
     * Sets only itemType and title; the class has no setters, so the shop fields keep Java
     * defaults unless something fills them by reflection.
     */
    public SwitchShopData(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public int getBindFlag() {
        return bindFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShopAccountRelaId() {
        return shopAccountRelaId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopShort() {
        return shopShort;
    }

    public Integer getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a role label for userType 1 or 2 and an empty string for any other value, including
     * the default 0.
     */
    public String getUserType() {
        if (userType == 1) {
            return "老板";
        } else if (userType == 2) {
            return "店长";
        }
        return "";
    }
}
