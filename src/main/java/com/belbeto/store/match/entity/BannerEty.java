/*
 * Holds one banner's image, link and display data; only the image URL and type are set through
 * code, the rest are only read.
 */
package com.belbeto.store.match.entity;

import app.account.AppSession;

public class BannerEty {

    private String bgColor;
    private String activityImage;
    private int linkType;
    private String imageUrl;
    private String linkUrl;
    private String title;
    private String id;
    private int type;

    /**
     * Only imageUrl and type are set here; every other field stays null or 0.
     */
    public BannerEty(String imageUrl, int type) {
        this.imageUrl = imageUrl;
        this.type = type;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        // Any URL containing "http" is returned unchanged; anything else gets the session's
        // getAliOss value in front. imageUrl must not be null, since contains is called on it.
        if (imageUrl.contains("http")) {
            return imageUrl;
        }
        return AppSession.getInstance().getAliOss() + imageUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
