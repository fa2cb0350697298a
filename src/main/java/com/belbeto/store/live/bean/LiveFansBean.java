/*
 * Holds a user's public profile for the live module, is Serializable and is mapped from JSON, with
 * nested types for social counts, cooking stats and social tags. Beyond plain accessors it builds
 * display strings: trimmed city and province names, a height label, a joined details line, a
 * province·city location and a masked real name. The two list getters differ: getVipPhotoList
 * stores the empty list it creates on null, while getSocialTagList returns a new empty list each
 * time without storing it.
 */
package com.belbeto.store.live.bean;

import android.text.TextUtils;

import com.belbeto.store.lifecircle.entity.PhotoMultipleEntity;

import com.google.gson.annotations.SerializedName;
import app.util.CountFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveFansBean implements Serializable {

    private String id;
    private String nickname;
    private String realName;
    private String avatar;
    private String headImage;
    private String intro;
    private int gender;
    private int age;
    private int height;
    private String education;
    private String city;
    private String province;
    private String levelName;
    private String levelLogo;
    private String vipId;
    private String shopId;
    private String mobile;
    private CookInfo cookInfo;
    /**
     * Public with no accessor, so callers read and replace it directly; it stays null when the
     * data has no such object.
     */
    public PlayVipSocial playVipSocial;
    private List<PhotoMultipleEntity> vipPhotoList;
    private List<ChildSocialTagListBean> socialTagList;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCity2() {
        if (city == null) return city;
        // Drops one trailing 市 character, e.g. 杭州市 becomes 杭州 and 市 alone becomes an empty string;
        // null and names without it come back unchanged.
        if (city.endsWith("市"))
            return city.substring(0, city.length() - 1);
        return city;
    }

    public CookInfo getCookInfo() {
        return cookInfo;
    }

    public String getDealHeight() {
        // A height of 0 gives an empty string; otherwise 170 gives |170cm|, with bars on both
        // sides.
        if (height == 0) return "";
        return "|" + height + "cm|";
    }

    public String getDetails() {
        // Parts are added in the fixed order name, height, education and joined with " | "; e.g.
        // realName A, height 170 and a null education give A | 170cm. An empty-string realName is
        // not null, so it still counts as a part.
        if (education == null && height == 0 && realName == null) return "";
        List<String> parts = new ArrayList<>();
        if (realName != null) parts.add(realName);
        if (height != 0) parts.add(height + "cm");
        if (education != null) parts.add(education);
        return TextUtils.join(" | ", parts);
    }

    public String getEducation() {
        return education;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIp() {
        // Both province and city must be non-empty, or the result is empty; the raw fields are
        // used rather than the trimmed getProvince2 and getCity2, so province P and city C give
        // P·C.
        if(TextUtils.isEmpty(province)) return "";
        if(TextUtils.isEmpty(city)) return "";
        return province+"·"+city;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince2() {
        if (province == null) return province;
        // Same rule as getCity2 for a trailing 省: one character is removed only when it is last.
        if (province.endsWith("省"))
            return province.substring(0, province.length() - 1);
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public String getShopId() {
        return shopId;
    }

    public List<ChildSocialTagListBean> getSocialTagList() {
        // A null list yields a fresh empty ArrayList on each call, and that list is not kept, so
        // items added to it are lost; getVipPhotoList behaves differently.
        return socialTagList == null ? new ArrayList<>() : socialTagList;
    }

    public String getStarName() {
        // Null or empty names return as is. Names of 2 to 4 characters keep the first character
        // and replace the rest with as many asterisks, e.g. ABC gives A**. A one-character name,
        // or one of five or more, is returned unchanged.
        if (TextUtils.isEmpty(realName)) return realName;
        if (realName.length() == 2) return realName.substring(0, 1) + "*";
        if (realName.length() == 3) return realName.substring(0, 1) + "**";
        if (realName.length() == 4) return realName.substring(0, 1) + "***";
        return realName;
    }

    public String getVipId() {
        return vipId;
    }

    public String getVipImage() {
        return vipImage;
    }

    /**
     * Declared after its getter and has no setter, so only deserialization fills it.
     */
    private String vipImage;

    public List<PhotoMultipleEntity> getVipPhotoList() {
        // Stores the new list on the first null access, so later calls and any additions share the
        // same instance.
        if (vipPhotoList == null) vipPhotoList = new ArrayList<>();
        return vipPhotoList;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCookInfo(CookInfo cookInfo) {
        this.cookInfo = cookInfo;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    /**
     * Social counters for the user are all ints, yet getFansCount returns a String built by
     * CountFormatter.formatCountWan, so its getter and setter types differ.
     */
    public static class PlayVipSocial implements Serializable {

        /**
         * The names given in these SerializedName annotations match the field names, so the JSON
         * keys stay the same as the fields.
         */
        @SerializedName("id")
        private String id;
        private int visitCount;
        @SerializedName("fansCount")
        private int fansCount;
        private int followCount;
        private int postCount;
        private int supportCount;
        private int blockCount;

        public int getBlockCount() {
            return blockCount;
        }

        public String getFansCount() {
            return CountFormatter.formatCountWan(fansCount);
        }

        public int getFollowCount() {
            return followCount;
        }

        public String getId() {
            return id;
        }

        public int getPostCount() {
            return postCount;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setBlockCount(int blockCount) {
            this.blockCount = blockCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPostCount(int postCount) {
            this.postCount = postCount;
        }

        public void setSupportCount(int supportCount) {
            this.supportCount = supportCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }
    }

    /**
     * Cooking stats; like getFansCount, getAverageSales formats its int through
     * CountFormatter.formatCountWan and returns a String.
     */
    public static class CookInfo implements Serializable {

        @SerializedName("averageSales")
        private int averageSales;
        @SerializedName("hasJoinVarietyNum")
        private int hasJoinVarietyNum;

        public String getAverageSales() {
            return CountFormatter.formatCountWan(averageSales);
        }

        public int getHasJoinVarietyNum() {
            return hasJoinVarietyNum;
        }

        public void setAverageSales(int averageSales) {
            this.averageSales = averageSales;
        }

        public void setHasJoinVarietyNum(int hasJoinVarietyNum) {
            this.hasJoinVarietyNum = hasJoinVarietyNum;
        }
    }

    /**
     * One social tag as held in socialTagList. deleteFlag, enableFlag and sortNo are typed Object
     * and childSocialTagList is List<?>, so Gson fills them with whatever JSON type arrives, such
     * as a Double for a number, and callers must cast.
     */
    public static class ChildSocialTagListBean implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("tagName")
        private String tagName;
        @SerializedName("levelNo")
        private int levelNo;
        @SerializedName("deleteFlag")
        private Object deleteFlag;
        @SerializedName("enableFlag")
        private Object enableFlag;
        @SerializedName("parentId")
        private String parentId;
        @SerializedName("sortNo")
        private Object sortNo;
        @SerializedName("childSocialTagList")
        private List<?> childSocialTagList;

        /**
         * Public, non-transient and unannotated, so it takes part in Java serialization, and Gson
         * maps it under the key isSelect like the other fields.
         */
        public boolean isSelect; // 标签是否已选择

        public List<?> getChildSocialTagList() {
            return childSocialTagList;
        }

        public Object getDeleteFlag() {
            return deleteFlag;
        }

        public Object getEnableFlag() {
            return enableFlag;
        }

        public String getId() {
            return id;
        }

        public int getLevelNo() {
            return levelNo;
        }

        public String getParentId() {
            return parentId;
        }

        public Object getSortNo() {
            return sortNo;
        }

        public String getTagName() {
            return tagName;
        }

        public void setChildSocialTagList(List<?> childSocialTagList) {
            this.childSocialTagList = childSocialTagList;
        }

        public void setDeleteFlag(Object deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setEnableFlag(Object enableFlag) {
            this.enableFlag = enableFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevelNo(int levelNo) {
            this.levelNo = levelNo;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setSortNo(Object sortNo) {
            this.sortNo = sortNo;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
