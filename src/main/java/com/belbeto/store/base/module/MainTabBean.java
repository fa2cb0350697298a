/*
 * Describes one tab: a title, images for normal and selected state, and colors for normal and
 * selected state. The images are typed Object and are stored without any type check, so callers
 * choose what kind of image source to pass. All fields are set once in the constructor and only
 * read afterward.
 */
package com.belbeto.store.base.module;

public class MainTabBean {
    private Object imageResource;
    private Object imageResourceSelect;
    private String title;
    private int color;
    private int colorSelect;

    public MainTabBean(Object imageResource, Object imageResourceSelect, String title, int color, int colorSelect) {
        this.imageResource = imageResource;
        this.imageResourceSelect = imageResourceSelect;
        this.title = title;
        this.color = color;
        this.colorSelect = colorSelect;
    }

    public Object getImage() {
        return imageResource;
    }
    public Object getImageSelect() {
        return imageResourceSelect;
    }
    public String getTitle() {
        return title;
    }
    public int getColor() {
        return color;
    }
    public int getColorSelect() {
        return colorSelect;
    }

}
