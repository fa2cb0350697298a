/*
 * Parcelable summary of a nearby store: id, name, address, logo, distance and settled count.
 * getDistance turns the stored distance into a display string. writeToParcel and the Parcel
 * constructor must keep the same field order (distance first, then address, id, name and logo) so
 * that Android can rebuild the object through CREATOR.
 */
package com.belbeto.store.join.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.toast.NumberUtils;

public class MartShopBean implements Parcelable {
    private String martId;
    private String martName;
    private String martAddress;
    private String martLogo;
    private double distance;
    private int settledQuantity;
    
    /**
     * Only values strictly above 1000 take the km branch. For example, 1500 is passed with 1000.0
     * and scale 1 to NumberUtils.divideScale and gets "km " appended, while exactly 1000 stays in
     * the other branch and is printed through toPlainString with "m ". Both suffixes end in a
     * space.
     */
    public String getDistance() {
        if (distance > 1000) {
            return NumberUtils.divideScale(distance, 1000.0, 1) + "km ";
        } else {
            return NumberUtils.toPlainString(distance) + "m ";
        }
    }
    
    public String getMartAddress() {
        return martAddress;
    }
    
    public String getMartId() {
        return martId;
    }
    
    public String getMartLogo() {
        return martLogo;
    }
    
    public String getMartName() {
        return martName;
    }
    
    public int getSettledQuantity() {
        return settledQuantity;
    }
    
    /**
     * Takes an int that is widened to the double field, so a fractional distance cannot be set
     * through here.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }
    
    public void setMartAddress(String martAddress) {
        this.martAddress = martAddress;
    }
    
    public void setMartId(String martId) {
        this.martId = martId;
    }
    
    public void setMartLogo(String martLogo) {
        this.martLogo = martLogo;
    }
    
    public void setMartName(String martName) {
        this.martName = martName;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.distance);
        dest.writeString(this.martAddress);
        dest.writeString(this.martId);
        dest.writeString(this.martName);
        dest.writeString(this.martLogo);
    }
    
    public MartShopBean() {
    }
    
    public MartShopBean(Parcel in) {
        this.distance = in.readDouble();
        this.martAddress = in.readString();
        this.martId = in.readString();
        this.martName = in.readString();
        this.martLogo = in.readString();
    }
    
    public static final Parcelable.Creator<MartShopBean> CREATOR = new Parcelable.Creator<MartShopBean>() {
        @Override
        public MartShopBean createFromParcel(Parcel source) {
            return new MartShopBean(source);
        }
        
        @Override
        public MartShopBean[] newArray(int size) {
            return new MartShopBean[size];
        }
    };
}
