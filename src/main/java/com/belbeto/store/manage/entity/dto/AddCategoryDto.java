/*
 * Carries the fields for saving a shop label. Each field is a plain property stored as given, with
 * no checks. The two int fields default to 0 when never set, and their field comments give 0 a
 * meaning of its own.
 */
package com.belbeto.store.manage.entity.dto;

public class AddCategoryDto {
    private String id;//	标签Id
    private int isClickSystem;//是否点击了系统标签。 0没操作 1操作了
    private int labelCategory;//  	标签类别 0银牌 1金牌 2特色 3毛估
    private String labelName;//	标签名称
    private String shopId;//商户shopId

    public String getId() {
        return id;
    }

    public int getIsClickSystem() {
        return isClickSystem;
    }

    public int getLabelCategory() {
        return labelCategory;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsClickSystem(int isClickSystem) {
        this.isClickSystem = isClickSystem;
    }

    public void setLabelCategory(int labelCategory) {
        this.labelCategory = labelCategory;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
