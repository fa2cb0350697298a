/*
 * Pairs a progress value and a type code with an optional color resource, set through one of two
 * constructors or the setters.
 */
package com.belbeto.store.manage.entity;

public class OrderRatioBean {

    private int colorRes;
    private int progerss;
    private int type;

    public OrderRatioBean(int colorRes, int progerss, int type) {
        this.colorRes = colorRes;
        this.progerss = progerss;
        this.type = type;
    }

    /**
     * Leaves colorRes at 0, so callers that use this constructor must call setColorRes if they
     * need a color.
     */
    public OrderRatioBean(int progerss, int type) {
        this.progerss = progerss;
        this.type = type;
    }

    public int getColorRes() {
        return colorRes;
    }

    /**
     * Stored as an int but returned as a float, so a progress of 40 reads as 40.0f, while
     * setProgerss still accepts only whole numbers.
     */
    public float getProgerss() {
        return progerss;
    }

    public int getType() {
        return type;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setProgerss(int progerss) {
        this.progerss = progerss;
    }

    public void setType(int type) {
        this.type = type;
    }
}
