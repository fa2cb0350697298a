/*
 * Describes one item in a photo list, either a normal image or an add-image entry, chosen by the
 * type constant.
 */
package com.belbeto.store.manage.entity;

/**
 * 家庭相册-item对象
 */
public class FamilyPhotoBean {

    public static final int IMG_NORMAL = 0;
    public static final int IMG_ADD_HEADER = 1;
    /**
     * Both constructors overwrite this default, so IMG_NORMAL applies only when passed in; setType
     * accepts any int, not just the two constants.
     */
    private int type = IMG_NORMAL;//0 普通图片,1 添加图片

    private String imageUrl;

    public FamilyPhotoBean(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FamilyPhotoBean(int type, String imageUrl) {
        this.type = type;
        this.imageUrl = imageUrl;
    }
}
