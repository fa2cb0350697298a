/*
 * Holds stop and cancel texts, a checkbox flag and an id behind getters and setters. It is
 * Serializable, so it can be put into a Bundle or Intent as an extra.
 */
package com.belbeto.store.pin.bean;

import java.io.Serializable;

public class PinDetailBean  implements Serializable {

    private String stopContent;
    private String cancelContent;
    private boolean isShowCB;
    /**
     * Neither constructor sets this, so it stays 0 until setId is called.
     */
    private int id;




    public PinDetailBean(String stopContent, String cancelContent, boolean isShowCB) {
        this.stopContent = stopContent;
        this.cancelContent = cancelContent;
        this.isShowCB = isShowCB;
    }

    /**
     * Leaves both texts null, isShowCB false and id 0 until the setters are called.
     */
    public PinDetailBean() {


    }

    public String getCancelContent() {
        return cancelContent;
    }

    public int getId() {
        return id;
    }

    public String getStopContent() {
        return stopContent;
    }

    public boolean isShowCB() {
        return isShowCB;
    }

    public void setCancelContent(String cancelContent) {
        this.cancelContent = cancelContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowCB(boolean showCB) {
        isShowCB = showCB;
    }

    public void setStopContent(String stopContent) {
        this.stopContent = stopContent;
    }
}
