/*
 * Write-only request payload for a shop join application: shop identity, location, opening hours,
 * contact and delivery address, industry ids, attachments, bank entries and linked shop ids. Every
 * field is filled through a setter and none has a getter, so values leave this class only through
 * reflection such as field-based serialization. Setters store what they receive without checks,
 * and lists are kept by reference, so later changes to a caller's list show up here.
 */
package com.belbeto.store.join.entity;

import java.util.List;

public class JoinInfoRqBean {
    
    /**
     * 入驻商店id
     */
    private String id;
    /**
     * 服务范围 配送距离
     */
    private int serviceRange;
    /**
     * 门店封面
     */
    private String shopHead;
    /**
     * 门店logo
     */
    private String shopLogo;
    /**
     * 门店纬度
     */
    private double shopLat;
    /**
     * 门店经度
     */
    private double shopLng;

    /**
     * 门店名称
     */
    private String shopName;
    /**
     * 门店简称
     */
    private String shopShort;

    /**
     * 门店类型
     */
    private int shopType;

    /**
     * 门店面积
     */
    private int shopAcreage;

    /**
     * 行业类型id列表
     */
    private List<String> industryIds;
    /**
     * 店铺认证状态
     */
    private int shopCertificate;

    /**
     * 开业时间
     */
    private String openStartDate;
    /**
     * End of the opening period, paired with openStartDate; both are plain strings, so their
     * format is whatever the caller supplies.
     */
    private String openEndDate;
    /**
     * 门店联系电话
     */
    private String mobile;
    /**
     * 区域id
     */
    private String areaId;

    /**
     * 门店所在区域路径绝对路经 北京-朝阳区
     */
    private String areaAddress;
    /**
     * 门店详细地址
     */
    private String shopAddress;

    /**
     * 账号
     */
    private String ownerAccount;
    
    /**
     * Attachment images as JoinInfoImageBean objects, each carrying its own attribute code and
     * URL; the list is null until setAttachList is called.
     */
    private List<JoinInfoImageBean> attachList;

    /**
     * 负责人手机号
     */
    private String headMobile;

    /**
     * 收货电话
     */
    private String receiveTel;

    /**
     * 收货省份
     */
    private int receiveProvince;

    /**
     * 收货城市
     */
    private int receiveCity;

    /**
     * 收货区域
     */
    private int receiveArea;

    /**
     * 收货具体地址
     */
    private String receiveAddress;

    /**
     * 收货人
     */
    private String receiveName;
    /**
     * Held as strings with no format check, so leading zeros or letters survive unchanged.
     */
    private String businessNumber;
    private String identityNumber;

    /**
     * Ids of other shops tied to this application, stored by reference like the other lists.
     */
    private List<String> joinShopIds;
    
    /**
     * The element type is the DataBean nested in JoinBankRqBean, not the one nested in
     * JoinOptimizeBean, so the two lists are not interchangeable.
     */
    private List<JoinBankRqBean.DataBean> bankList;
    
    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }
    
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
    
    public void setAttachList(List<JoinInfoImageBean> attachList) {
        this.attachList = attachList;
    }
    
    public void setBankList(List<JoinBankRqBean.DataBean> bankList) {
        this.bankList = bankList;
    }
    
    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public void setHeadMobile(String headMobile) {
        this.headMobile = headMobile;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    /**
     * Named setIndustryId but writes the industryIds field, so anything that matches setters to
     * fields by name must account for the difference.
     */
    public void setIndustryId(List<String> industryId) {
        this.industryIds = industryId;
    }
    
    public void setJoinShopIds(List<String> joinShopIds) {
        this.joinShopIds = joinShopIds;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public void setOpenEndDate(String openEndDate) {
        this.openEndDate = openEndDate;
    }
    
    public void setOpenStartDate(String openStartDate) {
        this.openStartDate = openStartDate;
    }
    
    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }
    
    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    /**
     * Receive province, city and area are int codes that read as 0 when never set.
     */
    public void setReceiveArea(int receiveArea) {
        this.receiveArea = receiveArea;
    }

    public void setReceiveCity(int receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveProvince(int receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public void setServiceRange(int serviceRange) {
        this.serviceRange = serviceRange;
    }
    
    public void setShopAcreage(int shopAcreage) {
        this.shopAcreage = shopAcreage;
    }
    
    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCertificate(int shopCertificate) {
        this.shopCertificate = shopCertificate;
    }

    public void setShopHead(String shopHead) {
        this.shopHead = shopHead;
    }
    
    /**
     * Latitude and longitude are doubles defaulting to 0.0, so an unset location reads as 0,0
     * rather than as missing.
     */
    public void setShopLat(double shopLat) {
        this.shopLat = shopLat;
    }
    
    public void setShopLng(double shopLng) {
        this.shopLng = shopLng;
    }
    
    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
    
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
    
    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }
}
