/*
 * Plain holder of public, mutable fields for one dispatch record; callers read and write each
 * value directly, with no checks.
 */
package com.belbeto.store.manage.entity;

public class DispatchZyBean {

    public long id;
    public String themeName;
    public String posterUrl;
    public String actPlaceAddr;
    public String holdTimeStr;
    public String holdTime;
    public long holdShopId;
    public int assignFlag;
    public String avatar;
    public String nickName;
    public long vipId;


}
