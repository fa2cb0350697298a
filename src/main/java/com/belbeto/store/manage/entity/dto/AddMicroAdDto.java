package com.belbeto.store.manage.entity.dto;

/**
 * Carries the fields for saving a shop's micro ad: text, ad id, shop id and a recommendation flag.
 * The flag is a boolean read through isRecommendFlag, and it defaults to false when never set.
 */
public class AddMicroAdDto {

    private String content;//	微广告内容
    private String id;//	微广告id
    private boolean recommendFlag;//	是否智能推荐标志
    private String shopId;//	商家shopid

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public boolean isRecommendFlag() {
        return recommendFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecommendFlag(boolean recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
