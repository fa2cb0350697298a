/*
 * Holds an id, an integer setType, and background and shop image strings behind plain getters and
 * setters with no checks. An unset setType reads as zero.
 */
package com.belbeto.store.manage.entity;

public class RedirectBean {

    private String bgImage;
    private String id;
    private int setType;
    private String shopImage;

    public String getBgImage() {
        return bgImage;
    }

    public String getId() {
        return id;
    }

    public int getSetType() {
        return setType;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }
}
