/*
 * Banner chosen by type, Serializable so it can be passed in an Intent or Bundle. linkType says
 * how linkUrl is opened, and both ratios are doubles that read 0 when absent.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

/**
 * 按类型获取的 banner
 */
public class BannerByType implements Serializable {
    private String imageUrl;
    private String linkUrl;
    /**
     * 0 微信小程序，1 网页
     */
    private int linkType;
    private double merchantRatio;
    private double platformRatio;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public double getMerchantRatio() {
        return merchantRatio;
    }

    public double getPlatformRatio() {
        return platformRatio;
    }
}
