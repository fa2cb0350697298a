/*
 * Carries a theme's activity data: city, shop id, place name and coordinates, time window, intro,
 * area, theme name, region codes, a list of combo ids and a list of media items. Accessors pass
 * fields through unchanged. getComboIds returns the String list typed as List<?>, while
 * setComboIds takes List<String>.
 */
package com.belbeto.store.lifecircle.entity;

import java.util.List;

public class PublicThemeBean {

    private String cityId;
    /**
     * Shop id is an int and the coordinates are doubles, so unset values read as 0 and 0.0.
     */
    private int shopId;
    private double actPlaceLng;
    private double actPlaceLat;
    private String actPlaceName;
    private String actStartTime;
    private String actEndTime;
    private String actIntro;
    private String areaId;
    private String themeName;
    private String districtCode;
    private String provinceId;
    /**
     * Only filled through setComboIds, which takes List<String>, so the ids are strings.
     */
    private List<String> comboIds;
    private List<MediasDTO> medias;


    public String getActEndTime() {
        return actEndTime;
    }

    public String getActIntro() {
        return actIntro;
    }

    public double getActPlaceLat() {
        return actPlaceLat;
    }

    public double getActPlaceLng() {
        return actPlaceLng;
    }

    public String getActPlaceName() {
        return actPlaceName;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Returns the same List<String>, but typed List<?>. Callers can read elements only as Object
     * and must cast them to String, and through this reference they can add nothing but null.
     */
    public List<?> getComboIds() {
        return comboIds;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public List<MediasDTO> getMedias() {
        return medias;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActIntro(String actIntro) {
        this.actIntro = actIntro;
    }

    public void setActPlaceLat(double actPlaceLat) {
        this.actPlaceLat = actPlaceLat;
    }

    public void setActPlaceLng(double actPlaceLng) {
        this.actPlaceLng = actPlaceLng;
    }

    public void setActPlaceName(String actPlaceName) {
        this.actPlaceName = actPlaceName;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setComboIds(List<String> comboIds) {
        this.comboIds = comboIds;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setMedias(List<MediasDTO> medias) {
        this.medias = medias;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    /**
     * A media item with a type, a URL and a sortNo. The sort number is only stored; nothing here
     * orders medias by it.
     */
    public static class MediasDTO {

        private int mediaType;
        private String mediaUrl;
        private int sortNo;

        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getSortNo() {
            return sortNo;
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
