/*
 * Mutable holder for a cashier join record: store name, address, head mobile, remark, one file's
 * type, attribute and URL, plus shop and record ids. Callers fill it through setters and read it
 * back through getters, and nothing here validates a value or checks it for null.
 */
package com.belbeto.store.join.entity;

public class JoinCashierBean {
   /* 入驻商店id
    门店名称
    门店地址
    主理人账号
    备注
    文件类型
    文件属性
    文件路径*/
    private String shopId;
    private String martName;
    private String martAddress;
    private String headMobile;
    private String remark;
    private int fileType;
    /**
     * Starts at 57 instead of the int default 0, so a freshly built bean already carries 57 until
     * setFileAttribute replaces it; fileType has no such default and starts at 0.
     */
    private int fileAttribute = 57;
    private String fileUrl;

    private String id;

    public int getFileAttribute() {
        return fileAttribute;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getHeadMobile() {
        return headMobile;
    }

    public String getId() {
        return id;
    }

    public String getMartAddress() {
        return martAddress;
    }

    public String getMartName() {
        return martName;
    }

    public String getRemark() {
        return remark;
    }

    public void setFileAttribute(int fileAttribute) {
        this.fileAttribute = fileAttribute;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHeadMobile(String headMobile) {
        this.headMobile = headMobile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMartAddress(String martAddress) {
        this.martAddress = martAddress;
    }

    public void setMartName(String martName) {
        this.martName = martName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
