/*
 * Collects the fields of one combo: goods lines, name, price, suggested count, tips, id, usage
 * address with coordinates and region codes, a scene flag, sale window, notes, a main media item,
 * further media items and play-type ids. The nested MainMediaDTO and ViceMediasDTO have the same
 * four fields. The bean holds one MainMediaDTO and a list of ViceMediasDTO. Every accessor passes
 * its field through unchanged except getPinPrice. That getter rewrites an empty field to "0" and
 * returns the text produced by the NumberUtils and NumberFormatter2 calls rather than the stored
 * value.
 */
package com.belbeto.store.lifecircle.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.util.List;

public class PublicPackageBean {

    private List<GoodsBean> details;
    private String comboName;
    private String pinPrice;
    private String suggestNum;
    private String tips;
    private String id;
    private String comboUseAddr;
    private String cityId;
    private String districtCode;
    private String provinceId;
    /**
     * Coordinates are doubles, so an unset location reads as 0.0, 0.0 rather than null.
     */
    private double comboUseAddrLng;
    private double comboUseAddrLat;
    /**
     * Int, so it reads 0 until set.
     */
    private int sceneFlag;

    private String startTime;
    private String endTime;
    private String purchaseNotes;

    /**
     * The main media is a single object; further media go in viceMedias, each with its own sortNo.
     */
    private MainMediaDTO mainMedia;
    private List<ViceMediasDTO> viceMedias;
    private String playTypeParentId;
    private String playTypeId;
    private String playType;
    private String playCategory;


    public String getCityId() {
        return cityId;
    }

    public String getComboName() {
        return comboName;
    }

    public String getComboUseAddr() {
        return comboUseAddr;
    }

    public double getComboUseAddrLat() {
        return comboUseAddrLat;
    }

    public double getComboUseAddrLng() {
        return comboUseAddrLng;
    }

    public List<GoodsBean> getDetails() {
        return details;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public MainMediaDTO getMainMedia() {
        return mainMedia;
    }

    public String getPinPrice() {
        // Writes "0" back into the field, so after the first call on an empty price the bean holds
        // "0" instead of null or empty; the getter has this side effect. Unlike OrderDetailBean,
        // "0" itself is not short-circuited and still goes through the formatting calls.
        if (TextUtils.isEmpty(pinPrice)) {
            pinPrice = "0";
        }
        // For "2500" the parsed value 2500.0 is passed with 100.0 and scale 2 to divideScale
        // before formatFloor2. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(pinPrice), 100.0, 2));
    }

    public String getPlayCategory() {
        return playCategory;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayTypeId() {
        return playTypeId;
    }

    public String getPlayTypeParentId() {
        return playTypeParentId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public int getSceneFlag() {
        return sceneFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSuggestNum() {
        return suggestNum;
    }

    public String getTips() {
        return tips;
    }

    public List<ViceMediasDTO> getViceMedias() {
        return viceMedias;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public void setComboUseAddr(String comboUseAddr) {
        this.comboUseAddr = comboUseAddr;
    }

    public void setComboUseAddrLat(double comboUseAddrLat) {
        this.comboUseAddrLat = comboUseAddrLat;
    }

    public void setComboUseAddrLng(double comboUseAddrLng) {
        this.comboUseAddrLng = comboUseAddrLng;
    }

    public void setDetails(List<GoodsBean> details) {
        this.details = details;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainMedia(MainMediaDTO mainMedia) {
        this.mainMedia = mainMedia;
    }

    /**
     * Stores the text as given. If getPinPrice's output is passed back here, the formatted value
     * is stored, and the next getPinPrice call parses it and sends it through the same calls
     * again.
     */
    public void setPinPrice(String pinPrice) {
        this.pinPrice = pinPrice;
    }

    public void setPlayCategory(String playCategory) {
        this.playCategory = playCategory;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayTypeId(String playTypeId) {
        this.playTypeId = playTypeId;
    }

    public void setPlayTypeParentId(String playTypeParentId) {
        this.playTypeParentId = playTypeParentId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public void setSceneFlag(int sceneFlag) {
        this.sceneFlag = sceneFlag;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuggestNum(String suggestNum) {
        this.suggestNum = suggestNum;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setViceMedias(List<ViceMediasDTO> viceMedias) {
        this.viceMedias = viceMedias;
    }

    /**
     * One media item with a combo-level type, a media type, a URL and a sort number; its ints
     * default to 0 and its URL to null.
     */
    public static class MainMediaDTO {

        private int comboMediaType;
        private int mediaType;
        private String mediaUrl;
        private int sortNo;

        public int getComboMediaType() {
            return comboMediaType;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setComboMediaType(int comboMediaType) {
            this.comboMediaType = comboMediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }
    }

    /**
     * Same four fields as MainMediaDTO but a separate class, so an instance of one cannot be
     * assigned to the other.
     */
    public static class ViceMediasDTO {

        private int comboMediaType;
        private int mediaType;
        private String mediaUrl;
        private int sortNo;

        public int getComboMediaType() {
            return comboMediaType;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setComboMediaType(int comboMediaType) {
            this.comboMediaType = comboMediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }
    }

}
