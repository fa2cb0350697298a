/*
 * Parcelable holder of five product-spec strings, written and read in one fixed order so an
 * instance can cross Android component boundaries inside a Parcel.
 */
package com.belbeto.store.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecDetailEty implements Parcelable {

    private String specId;
    private String productId;
    private String spec;
    private String productTitle;
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getSpec() {
        return spec;
    }

    public String getSpecId() {
        return specId;
    }

    /**
     * Reads the strings in the order writeToParcel writes them (specId, productId, spec,
     * productTitle, picUrl); reordering either side without the other would shift values into the
     * wrong fields.
     */
    public SpecDetailEty(Parcel in) {
        specId = in.readString();
        productId = in.readString();
        spec = in.readString();
        productTitle = in.readString();
        picUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specId);
        dest.writeString(productId);
        dest.writeString(spec);
        dest.writeString(productTitle);
        dest.writeString(picUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static field to rebuild instances from a Parcel, and each instance is
     * built through the Parcel constructor.
     */
    public static final Creator<SpecDetailEty> CREATOR = new Creator<SpecDetailEty>() {
        @Override
        public SpecDetailEty createFromParcel(Parcel in) {
            return new SpecDetailEty(in);
        }

        @Override
        public SpecDetailEty[] newArray(int size) {
            return new SpecDetailEty[size];
        }
    };

}
