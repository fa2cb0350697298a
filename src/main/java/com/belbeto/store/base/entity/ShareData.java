/*
 * Share payload holding the shop, the share code, the member id and one Data entry per share
 * picture. getPicList returns the stored list itself, which is null when unset.
 */
package com.belbeto.store.base.entity;

import java.util.List;

/**
 * 分享数据：分享码与各渠道的分享图片
 */
public class ShareData {
    private String shopId;
    private String shareCode;
    private String shareVipId;
    private List<Data> picList;

    public String getShopId() {
        return shopId;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareVipId() {
        return shareVipId;
    }

    public List<Data> getPicList() {
        return picList;
    }

    /**
     * One picture entry. shareChannel says which channel it is for and reads 0 when unset, which
     * is the mini program value.
     */
    public static class Data {
        /**
         * 0 微信小程序，1 朋友圈图片
         */
        private int shareChannel;
        private String image;
        private String shareTitle;
        private String shareId;

        public int getShareChannel() {
            return shareChannel;
        }

        public String getImage() {
            return image;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareId() {
            return shareId;
        }
    }
}
