/*
 * Plain mutable holder for one message record: title, content, an href with a parameter string,
 * shop and platform, creator and updater ids, timestamps and several int flags. Each field has a
 * matching getter and setter that store and return values unchanged, with no defaults, checks or
 * derived values.
 */
package com.belbeto.store.manage.entity;

public class DeliveryFeeMessageBean {

    private String content;
    private String createTime;
    private String createUid;
    /**
     * display, isDelete, type and toastFlag are plain ints with no range enforced here. Any of
     * them left unset reads as 0.
     */
    private int display;
    private String href;
    private String id;
    private int isDelete;
    private String operator;
    private String parameter;
    private String platform;
    private String remark;
    private String shopId;
    private String sources;
    private String title;
    private int type;
    /**
     * Typed Object, unlike the String createTime, so whatever value is assigned is kept as is, and
     * readers must check its type before use.
     */
    private Object updateTime;
    private String updateUid;
    /**
     * Read through isReceiver rather than getReceiver, and false until set.
     */
    private boolean receiver;
    private int toastFlag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored Object without any conversion, or null when it was never set.
     */
    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public boolean isReceiver() {
        return receiver;
    }

    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
    }

    public int getToastFlag() {
        return toastFlag;
    }

    public void setToastFlag(int toastFlag) {
        this.toastFlag = toastFlag;
    }
}
