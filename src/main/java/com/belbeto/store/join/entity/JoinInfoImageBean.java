/*
 * Serializable description of one uploaded image or file: its attribute code, URL, optional name,
 * front/back type, bank type, id and error text. Each constructor sets fileAttribute and fileUrl
 * plus a different subset of the rest, and whatever a constructor leaves out keeps its default (0,
 * false or null) until a setter changes it. The isLocationImg flag and bankType can only be given
 * at construction, since neither has a setter.
 */
package com.belbeto.store.join.entity;

import java.io.Serializable;

public class JoinInfoImageBean implements Serializable {
    
    /**
     * 参照{@link JoinFileAttribute}
     */
    private int fileAttribute;
    
    //营业执照和许可证图片是否过期
    private boolean isLocationImg;
    
    //文件名
    private String fileName;
    //文件地址
    private String fileUrl;
    private int bankType;

    /**
     * Both bankType and fileType are ints and bankType comes first, so swapping the two arguments
     * still compiles but stores each value in the other field.
     */
    public JoinInfoImageBean(int fileAttribute, String fileUrl, int bankType, int fileType) {
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
        this.bankType = bankType;
        this.fileType = fileType;
    }

    public JoinInfoImageBean(int fileAttribute, String fileName, String fileUrl) {
        this.fileAttribute = fileAttribute;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    public JoinInfoImageBean(int fileAttribute,String fileUrl) {
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
    }
    
    public JoinInfoImageBean(int fileAttribute, String fileUrl,int fileType) {
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
    }
    
    /**
     * Overload resolution picks this form over the (int, String, int) one only when the third
     * argument is a boolean, and fileType then stays 0.
     */
    public JoinInfoImageBean(int fileAttribute, String fileUrl, boolean isLocationImg) {
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
        this.isLocationImg = isLocationImg;
    }
    
    public JoinInfoImageBean(int fileAttribute, String fileUrl,int fileType, boolean isLocationImg) {
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.isLocationImg = isLocationImg;
    }
    
    //1:正面 2：反面
    private int fileType;
    private String colorTitle;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    /**
     * No constructor sets this, so it stays null until setAttachId is called.
     */
    private String attachId;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Likewise null until setErrorMsg, since no constructor takes an error message.
     */
    private String errorMsg;
    //图片id
    private String id;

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

    public boolean isLocationImg() {
        return isLocationImg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id-first constructors match the attribute-first ones but also fill id, which every other
     * constructor leaves null.
     */
    public JoinInfoImageBean(String id, int fileAttribute, String fileUrl,int fileType) {
        this.id = id;
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
    }
    
    public JoinInfoImageBean(String id, int fileAttribute, String fileUrl, boolean isLocationImg) {
        this.id = id;
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
        this.isLocationImg = isLocationImg;
    }
    
    public JoinInfoImageBean(String id, int fileAttribute, String fileUrl,int fileType, boolean isLocationImg) {
        this.id = id;
        this.fileAttribute = fileAttribute;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.isLocationImg = isLocationImg;
    }
}
