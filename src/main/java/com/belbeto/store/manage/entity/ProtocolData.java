/*
 * Plain mutable bean for one agreement document entry: file name, url, type and attribute codes,
 * the product it belongs to, and a sort order. Every field has a matching getter and setter with
 * no checks or conversion, and unset numeric fields read as 0.
 */
package com.belbeto.store.manage.entity;

public class ProtocolData {
    private int fileAttribute;
    private String fileName;
    private int fileType;
    /**
     * The only long field; productId is an int, so the two id values are not interchangeable
     * without a widening or narrowing step.
     */
    private long id;
    private int productId;
    private int productType;
    private String productUpAgreement;
    /**
     * Only stored here; nothing in this class orders entries by it.
     */
    private int sortOrder;
    private String url;

    public int getFileAttribute() {
        return fileAttribute;
    }

    public void setFileAttribute(int fileAttribute) {
        this.fileAttribute = fileAttribute;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductUpAgreement() {
        return productUpAgreement;
    }

    public void setProductUpAgreement(String productUpAgreement) {
        this.productUpAgreement = productUpAgreement;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
