/*
 * Holds one downloadable template record through plain getters and setters, with no logic beyond
 * storing and returning each value. The image URL list is kept by reference, so a list passed to
 * setImageUrls and later changed by the caller shows that change through getImageUrls. Int fields
 * read 0 until set.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class DownloadTemplateBean {

    /**
     * Typed as Object, so this class puts no constraint on the time's form; callers must check the
     * runtime type before using it.
     */
    private Object createTime;
    private int createUid;
    private int fileAttribute;
    /**
     * Also typed as Object rather than String, so a caller must cast or convert it before treating
     * it as text.
     */
    private Object fileName;
    private int fileType;
    private int id;
    /**
     * Null when never set; getImageUrls then returns null, not an empty list.
     */
    private List<String> imageUrls;
    private String pdfUrl;
    private int productId;
    private int productType;
    private int sortOrder;
    private Object updateTime;
    private int updateUid;
    private String url;

    public Object getCreateTime() {
        return createTime;
    }

    public int getCreateUid() {
        return createUid;
    }

    public int getFileAttribute() {
        return fileAttribute;
    }

    public Object getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned list change
     * this object's state.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUid() {
        return updateUid;
    }

    public String getUrl() {
        return url;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public void setFileAttribute(int fileAttribute) {
        this.fileAttribute = fileAttribute;
    }

    public void setFileName(Object fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(int updateUid) {
        this.updateUid = updateUid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
