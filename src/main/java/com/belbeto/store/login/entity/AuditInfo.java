/*
 * Holds one shop's registration and audit record: owner and contact data, shop profile, opening
 * hours, receiving address, region ids, industry and market selections, audit status with reject
 * type and remark, plus attached images and bank entries. Almost every field is reachable only
 * through a getter. The only setters are for the shop coordinates and logo, so every other value
 * must arrive by a mechanism that writes fields directly, such as Java deserialization of this
 * Serializable class. No field is initialised, so unset references read as null and unset ints
 * read as 0.
 */
package com.belbeto.store.login.entity;

import com.belbeto.store.join.entity.JoinBankRqBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance travel through Java serialization. The element
 * objects held in the two nested lists must be serializable too, or writing the record fails.
 */
public class AuditInfo implements Serializable {

    private String id;
    private String ownerAccount;
    private String createTime;
    private String mobile;
    /**
     * The int codes (userType, transportType, shopStatus, auditStatus and the others) default to 0
     * when nothing sets them, so a reader cannot tell an explicit 0 from a missing value.
     */
    private int userType;
    /**
     * Declared as Object, so the getter returns whatever was stored, and callers must check its
     * runtime type before treating it as a number or a string; shopIntro below works the same way.
     */
    private Object shopNo;
    private int transportType;
    private int shopStatus;
    private String cityId;
    private String shopName;
    private int shopAcreage;
    private String shopHead;
    private String receiveName;
    private int auditStatus;
    private String receiveProvince;
    private String provinceId;
    private int serviceRange;
    private String shopShort;
    private String shopLogo;
    private int shopType;
    private String shopTel;
    /**
     * Opening hours, timestamps and the coordinates shopLat and shopLng are kept as plain strings,
     * and nothing here parses or validates them.
     */
    private String openStartTime;
    private String updateTime;
    private Object shopIntro;
    private String receiveTel;
    private String receiveCity;
    private String shopLng;
    private String areaId;
    private int auditDeputy;
    private String receiveArea;
    private String shopAddress;
    private int haveRead;
    private String openEndTime;
    private String receiveAddress;
    private String identityNumber;
    private String businessNumber;
    private String remark;
    private int cooperation;
    private String shopLat;
    private int shopCertificate;
    /**
     * The id lists and the name lists (industry, mart) are stored separately, and nothing in this
     * class keeps an id list aligned with its name list.
     */
    private List<String> joinShopIds;
    private List<String> industryIds;
    private List<String> martIds;
    private String rejectType;
    private List<String> industry;
    private List<String> mart;
    private String areaAddress;
    private String headMobile;
    private List<JoinInfoImageBean2> shopArrachList;
    private List<JoinBankRqBean.DataBean> shopBankList;

    public String getAreaAddress() {
        return areaAddress;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getAuditDeputy() {
        return auditDeputy;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public String getCityId() {
        return cityId;
    }

    public int getCooperation() {
        return cooperation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHaveRead() {
        return haveRead;
    }

    public String getHeadMobile() {
        return headMobile;
    }

    public String getId() {
        return id;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public List<String> getIndustry() {
        return industry;
    }


    /**
     * Despite its singular name, this getter returns the industryIds list, not the industry names.
     */
    public List<String> getIndustryId() {
        return industryIds;
    }

    public List<String> getJoinShopIds() {
        return joinShopIds;
    }

    public List<String> getMart() {
        return mart;
    }

    public List<String> getMartIds() {
        return martIds;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public String getRejectType() {
        return rejectType;
    }

    public String getRemark() {
        return remark;
    }

    public int getServiceRange() {
        return serviceRange;
    }

    public int getShopAcreage() {
        return shopAcreage;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this record.
     */
    public List<JoinInfoImageBean2> getShopArrachList() {
        return shopArrachList;
    }

    public List<JoinBankRqBean.DataBean> getShopBankList() {
        return shopBankList;
    }

    public int getShopCertificate() {
        return shopCertificate;
    }

    public String getShopHead() {
        return shopHead;
    }

    public Object getShopIntro() {
        return shopIntro;
    }

    public String getShopLat() {
        return shopLat;
    }

    public String getShopLng() {
        return shopLng;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public Object getShopNo() {
        return shopNo;
    }

    public String getShopShort() {
        return shopShort;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public String getShopTel() {
        return shopTel;
    }

    public int getShopType() {
        return shopType;
    }

    public int getTransportType() {
        return transportType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * These three setters are the only mutators, letting a caller replace the coordinates and logo
     * without rebuilding the record.
     */
    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public void setShopLng(String shopLng) {
        this.shopLng = shopLng;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
}
