/*
 * Holds one category entry (image, name, id) plus a selection flag kept on the same object, with a
 * toString that prints all four fields.
 */
package com.belbeto.store.lifecircle.entity;

public class PinTypeBean {

    private String cateImg;
    private String cateName;
    private String id;
    /**
     * Starts false; setSelect and isSelect are its only accessors.
     */
    private boolean isSelect;


    public String getCateImg() {
        return cateImg;
    }

    public String getCateName() {
        return cateName;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCateImg(String cateImg) {
        this.cateImg = cateImg;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, for example cateName='null'.
        return "PinTypeBean{" +
                "cateImg='" + cateImg + '\'' +
                ", cateName='" + cateName + '\'' +
                ", id='" + id + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
