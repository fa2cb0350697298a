/*
 * Carries campaign setting defaults and min/max limits for discount rate and share scale, two
 * group description texts and an auto-group flag. It is Parcelable so it can be passed between
 * Android components. The Parcel constructor and writeToParcel must stay in step, field for field.
 */
package com.belbeto.store.pin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActSettingsInfoBean implements Parcelable {

    public int defaultDiscountRate;
    public int defaultShareScale;
    public String failGroupDesc;
    public String id;
    public int isAutoGroup;
    public int maxDiscountRate;
    public int maxShareScale;
    public int minDiscountRate;
    public int minShareScale;
    public String successGroupDesc;


    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two int reads silently
     * exchanges their values, and mixing an int read with a string read misaligns every field
     * after it.
     */
    public ActSettingsInfoBean(Parcel in) {
        defaultDiscountRate = in.readInt();
        defaultShareScale = in.readInt();
        failGroupDesc = in.readString();
        id = in.readString();
        isAutoGroup = in.readInt();
        maxDiscountRate = in.readInt();
        maxShareScale = in.readInt();
        minDiscountRate = in.readInt();
        minShareScale = in.readInt();
        successGroupDesc = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ActSettingsInfoBean> CREATOR = new Creator<ActSettingsInfoBean>() {
        @Override
        public ActSettingsInfoBean createFromParcel(Parcel in) {
            return new ActSettingsInfoBean(in);
        }

        @Override
        public ActSettingsInfoBean[] newArray(int size) {
            return new ActSettingsInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are flattened into the parcel.
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(defaultDiscountRate);
        dest.writeInt(defaultShareScale);
        dest.writeString(failGroupDesc);
        dest.writeString(id);
        dest.writeInt(isAutoGroup);
        dest.writeInt(maxDiscountRate);
        dest.writeInt(maxShareScale);
        dest.writeInt(minDiscountRate);
        dest.writeInt(minShareScale);
        dest.writeString(successGroupDesc);
    }
}
