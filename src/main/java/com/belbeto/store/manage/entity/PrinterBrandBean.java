/*
 * Bundles a printer brand's id, display name, code, image resource and a special flag. The only
 * constructor requires all five values, and each field also has a setter for later changes.
 */
package com.belbeto.store.manage.entity;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class PrinterBrandBean implements Serializable{

    private int id;
    private String brandName;
    private String brand;
    /**
     * Marks the value as a drawable resource id for Android lint. The constructor and setter
     * parameters carry no such annotation.
     */
    @DrawableRes
    private int resImg;
    /**
     * Kept as an int flag rather than a boolean. No meaning for its values is defined in this
     * class.
     */
    private int isSpecial;

    public PrinterBrandBean(int id, String brandName, String brand, int resImg, int isSpecial) {
        this.id = id;
        this.brandName = brandName;
        this.brand = brand;
        this.resImg = resImg;
        this.isSpecial = isSpecial;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getId() {
        return id;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public int getResImg() {
        return resImg;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setResImg(int resImg) {
        this.resImg = resImg;
    }
}
