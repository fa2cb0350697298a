/*
 * Public-field record of a held item with time, host avatar and name, VIP id, theme, place, shop
 * id, poster URL, assignFlag and a default-false isSelected flag.
 */
package com.belbeto.store.match.entity;

public class MatchVarietyBean {
    public String id;
    public String holdTime;
    public String holdTimeStr;
    public String avatar;
    public String nickName;
    public String vipId;
    public String themeName;
    public String actPlaceAddr;
    public String holdShopId;
    public String posterUrl;
    public int assignFlag;
    public boolean isSelected;
}
