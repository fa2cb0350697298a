/*
 * Serializable holder for a shop's audit record: its status, review remark, bank and attachment
 * lists, contact, address, delivery and business details. Apart from the map coordinates, every
 * field has only a getter, so values can be set only from inside the class or by reflection. Java
 * serialization works only when each non-transient field holds a serializable value at runtime, so
 * the list elements must be serializable too. The int fields read as 0 when never assigned, which
 * several of the coded fields below treat as a real value.
 */
package com.belbeto.store.login;

import com.belbeto.store.join.entity.JoinBankRqBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;

import java.io.Serializable;
import java.util.List;

public class AuditInfo implements Serializable {

    /**
     * An int left unset reads as 0, so callers cannot tell a missing status from a status coded 0.
     */
    private int auditStatus;
    private int auditDeputy;    //个人或者商户的判断条件
    private String remark;
    /**
     * The list may be null when never set, so callers should check it before iterating.
     */
    private List<JoinBankRqBean.DataBean> shopBankList;
    /**
     * Same null rule as the bank list, and its element type must be serializable for the record to
     * serialize.
     */
    private List<JoinInfoImageBean2> shopArrachList;
    private String receiveTel;
    private String receiveArea;
    private String shopName;//商户名称
    private String shopShort;//商户简称
    private String cityId;//城市id
    private String ownerAccount;//负责人账号
    private String shopAddress;//经营地址
    /**
     * An unset field reads as 0, the same value as the stopped state, so a missing status looks
     * like a stopped shop.
     */
    private int shopStatus;//服务商状态 0:停用 1:启用 2:未登录 3:删除
    private String receiveName;//收货人姓名
    private String shopHead;//负责人姓名
    private String identityNumber;//身份证
    /**
     * The default of 0 matches "not viewed", so a record without this value counts as unread.
     */
    private int haveRead;//审核内容查看状态0 未查看 1 已查看
    private String areaAddress;//详细地址
    private int transportType;//运输方式
    private String id;//id
    private int cooperation;//是否需要商城入驻商确认合作
    private String headMobile;
    private String receiveAddress;//收件人地址
    private String shopLogo;//店铺logo
    private String openEndTime;//营业结束时间
    /**
     * An int, so any fractional size would have to be rounded before it is stored here.
     */
    private int shopAcreage;//场地规模
    private String mobile;//负责人电话
    private String updateTime;
    private String businessNumber;//营业编号
    private String provinceId;//省份id
    private String receiveProvince;
    private String shopTel;//店铺电话
    private String areaId;//区市id
    /**
     * Typed Object, so callers must check the runtime type before casting it.
     */
    private Object shopIntro;//店铺简介
    private String createTime;
    private String receiveCity;
    private String openStartTime;//营业开始时间
    /**
     * Also typed Object, so it needs the same type check before a cast.
     */
    private Object shopNo;//服务商编号
    private String rejectType;
    /**
     * Coordinates are kept as strings and must be parsed before any numeric use, so a malformed
     * value only fails at that point.
     */
    private String shopLat;
    private String shopLng;
    private int shopType;
    /**
     * An unset value reads as 0, which matches neither of the two documented ranges.
     */
    private int serviceRange;//服务范围 1 市内 2 省内
    private int shopCertificate;

    public String getShopLat() {
        return shopLat;
    }

    /**
     * The coordinate pair is the only state that can be changed after the object exists.
     */
    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public String getShopLng() {
        return shopLng;
    }

    public void setShopLng(String shopLng) {
        this.shopLng = shopLng;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getRemark() {
        return remark;
    }

    public List<JoinBankRqBean.DataBean> getShopBankList() {
        return shopBankList;
    }

    public List<JoinInfoImageBean2> getShopArrachList() {
        return shopArrachList;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    public String getCityId() {
        return cityId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getShopHead() {
        return shopHead;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public int getHaveRead() {
        return haveRead;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public int getTransportType() {
        return transportType;
    }

    public String getId() {
        return id;
    }

    public int getCooperation() {
        return cooperation;
    }

    public String getHeadMobile() {
        return headMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public int getShopAcreage() {
        return shopAcreage;
    }

    public String getMobile() {
        return mobile;
    }

    public int getAuditDeputy() {
        return auditDeputy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getAreaId() {
        return areaId;
    }

    public Object getShopIntro() {
        return shopIntro;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getRejectType() {
        return rejectType;
    }

    public int getShopCertificate() {
        return shopCertificate;
    }

    public int getShopType() {
        return shopType;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public Object getShopNo() {
        return shopNo;
    }

    public int getServiceRange() {
        return serviceRange;
    }
}
