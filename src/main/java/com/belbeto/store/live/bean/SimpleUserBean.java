/*
 * Holds a minimal user profile: anchor id, an int anchor flag, a user type string and a VIP id.
 * Each has a plain getter and setter and no conversion.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class SimpleUserBean implements Serializable {
    private String anchorId;
    private int isAnchor; // 是否主播
    private String type; // 用户类型
    private String vipId;

    public String getAnchorId() {
        return anchorId;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public String getType() {
        return type;
    }

    public String getVipId() {
        return vipId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
