/*
 * Describes a nearby shop for a range list: logo, id, short name, address and a distance held as a
 * whole number. It is filled through setters after the no-argument constructor, or rebuilt from a
 * Parcel through CREATOR.
 */
package com.belbeto.store.join.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessRangeBean implements Parcelable {
    private String shopLogo;
    private String shopId;
    private String shopShort;
    /**
     * A whole number with no unit fixed here; it is 0 until set.
     */
    private long distance;
    private String shopAddress;

    public BusinessRangeBean() {
    }

    public long getDistance() {
        return distance;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopShort() {
        return shopShort;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopId);
        dest.writeString(this.shopShort);
        dest.writeLong(this.distance);
        dest.writeString(this.shopAddress);
    }

    /**
     * Must read the same five values in the same order as writeToParcel: three strings, one long,
     * then one string. A new field has to go at the same place in both methods.
     */
    public BusinessRangeBean(Parcel in) {
        this.shopLogo = in.readString();
        this.shopId = in.readString();
        this.shopShort = in.readString();
        this.distance = in.readLong();
        this.shopAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<BusinessRangeBean> CREATOR = new Creator<BusinessRangeBean>() {
        @Override
        public BusinessRangeBean createFromParcel(Parcel source) {
            return new BusinessRangeBean(source);
        }

        @Override
        public BusinessRangeBean[] newArray(int size) {
            return new BusinessRangeBean[size];
        }
    };
}
