/*
 * Describes one media cell in a multi-type list. itemType, returned through MultiItemEntity,
 * selects the header, normal or empty type. The Gson-annotated fields carry a media record with
 * its check status and remark. A cell can also carry a LocalMedia object and an uploading flag.
 * The constructors set only the item type, or the item type plus media type and URL; everything
 * else is filled by setters or by Gson.
 */
package com.belbeto.store.lifecircle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class PhotoMultipleEntity implements MultiItemEntity, Serializable {

    /**
     * Values meant for itemType. Nothing checks them, so any int can still be set through
     * setItemType or the constructors.
     */
    public static final int IMG_HEADER = 1;
    public static final int IMG_NORMAL = 2;
    public static final int IMG_EMPTY = 4;


    private int itemType;
    @SerializedName("vipId")
    private String vipId;
    @SerializedName("checkRemark")
    private String checkRemark;
    @SerializedName("checkStatus")
    private int checkStatus;
    @SerializedName("id")
    private String id;
    @SerializedName("mediaSecond")
    private String mediaSecond;
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("mediaUrl")
    private String mediaUrl;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("createUid")
    private String createUid;
    @SerializedName("deleteFlag")
    private int deleteFlag;

    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("updateUid")
    private String updateUid;

    /**
     * Public and also reachable through getLocalMedia and setLocalMedia, so it can be changed
     * without going through the setter.
     */
    public LocalMedia localMedia;
    /**
     * Starts false and is changed only through setUploading.
     */
    private boolean isUploading;

    /**
     * Leaves the annotated record fields unset: strings stay null and ints stay 0.
     */
    public PhotoMultipleEntity(int mediaType, String mediaUrl, int itemType) {
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
        this.itemType = itemType;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }


    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    /**
     * Appends a double-quote mark for display, so "15" becomes 15". A null value yields the text
     * null followed by the mark, because string concatenation turns null into "null". Use
     * getSecond for the raw value.
     */
    public String getMediaSecond() {
        return mediaSecond + "\"";
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Raw mediaSecond, without the mark that getMediaSecond adds.
     */
    public String getSecond() {
        return mediaSecond;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public String getVipId() {
        return vipId;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Changing itemType after the cell is in a list changes the type getItemType reports for it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public void setMediaSecond(String mediaSecond) {
        this.mediaSecond = mediaSecond;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    /**
     * Builds a cell with only its item type; mediaUrl stays null and mediaType 0.
     */
    public PhotoMultipleEntity(int itemType) {
        this.itemType = itemType;
    }
}
