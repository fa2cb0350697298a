/*
 * Serializable file record with attribute, URL, name, sort order and product fields. The only
 * constructor sets fileAttribute and url. The id, name, sort order, product id and type, and file
 * type have getters but no setters, so they keep their defaults unless filled reflectively.
 * errorMsg and url are the only fields that can be changed through setters.
 */
package com.belbeto.store.join.entity;

import java.io.Serializable;

public class JoinInfoImageBean2 implements Serializable {
    private String id;
    private int fileAttribute;
    private int sortOrder;
    private String fileName;
    private String url;
    private String productId;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    private String errorMsg;
    public int getProductType() {
        return productType;
    }

    private int productType;
    public int getFileType() {
        return fileType;
    }

    private int fileType;

    public int getFileAttribute() {
        return fileAttribute;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JoinInfoImageBean2(int fileAttribute, String url) {
        this.fileAttribute = fileAttribute;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
