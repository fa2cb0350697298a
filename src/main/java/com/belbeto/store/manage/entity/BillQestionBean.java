/*
 * Pairs an int drawable resource with a title and an optional int type. The fields are set through
 * either constructor and can be changed later through setters.
 */
package com.belbeto.store.manage.entity;

public class BillQestionBean {
    private int drawableRes;
    private String title;
    private int type;

    /**
     * This constructor leaves type at the int default, so getType returns 0 for objects built
     * here.
     */
    public BillQestionBean(int drawableRes, String title) {
        this.drawableRes = drawableRes;
        this.title = title;
    }

    public BillQestionBean(int drawableRes, String title, int type) {
        this.drawableRes = drawableRes;
        this.title = title;
        this.type = type;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
