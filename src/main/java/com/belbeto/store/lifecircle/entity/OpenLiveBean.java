/*
 * Public-field holder for live-opening flags, a shop status, a user type and two identifiers.
 */
package com.belbeto.store.lifecircle.entity;

public class OpenLiveBean {

    public String anchorId;
    public boolean openLiveFlag;
    public int shopStatus;
    public int userType;
    public String vipId;
    public boolean certifyFlag;
}
