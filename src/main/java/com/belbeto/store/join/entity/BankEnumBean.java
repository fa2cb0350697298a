/*
 * Parcelable code/value pair that can be passed between Android components. It is only built from
 * a Parcel, as it has no other constructor or setter.
 */
package com.belbeto.store.join.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BankEnumBean implements Parcelable {
    private int code;
    private String value;
    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes, an int then a string. Changing one method
     * without the other corrupts the values.
     */
    public BankEnumBean(Parcel in) {
        this.code = in.readInt();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<BankEnumBean> CREATOR = new Parcelable.Creator<BankEnumBean>() {
        @Override
        public BankEnumBean createFromParcel(Parcel source) {
            return new BankEnumBean(source);
        }

        @Override
        public BankEnumBean[] newArray(int size) {
            return new BankEnumBean[size];
        }
    };
}
