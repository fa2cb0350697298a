/*
 * Holds an anchor's profile and shop details: nickname, avatar, intro, status, ids, shop status
 * and a collected-shop count. It has getters only, with no constructor or setters, so its fields
 * are filled from outside by a reflection-based JSON mapper or by Java deserialization; unset
 * Strings stay null and numbers stay 0.
 */
package com.belbeto.store.live.bean;

import java.io.Serializable;

public class LiveAnchorInfoBean implements Serializable {

    private String bizId;
    private String nickName;
    private String avatar;
    private String intro;
    private int status;
    private String id;
    private String shopId;
    private String shopUserId;
    private String shopUserName;
    private long vipCollectShopCount;
    private int shopStatus;

    public String getAvatar() {
        return avatar;
    }

    public String getBizId() {
        return bizId;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getShopUserName() {
        return shopUserName;
    }

    public int getStatus() {
        return status;
    }

    public long getVipCollectShopCount() {
        return vipCollectShopCount;
    }

}
