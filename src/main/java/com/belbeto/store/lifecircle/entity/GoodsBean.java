/*
 * Parcelable line item with a product name, a quantity string and a price string. The price is
 * kept raw and formatted when read. writeToParcel and the Parcel constructor must list the three
 * strings in the same order so that CREATOR rebuilds an equal object.
 */
package com.belbeto.store.lifecircle.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class GoodsBean implements Parcelable {

    private String productName;
    private String productNumStr;
    private String productPrice;

    public GoodsBean() {
    }


    public String getProductName() {
        return productName;
    }

    public String getProductNumStr() {
        return productNumStr;
    }

    public String getProductPrice() {
        // Null, empty and exactly "0" return "0", not a two-decimal string. Other text such as
        // "0.00" or "1500" is parsed with Double.parseDouble, which throws NumberFormatException
        // on non-numeric text. The parsed value then goes to divideScale with 100.00 and scale 2,
        // and the result is floor-formatted.
        if (TextUtils.isEmpty(productPrice) || TextUtils.equals("0", productPrice)) {
            return "0";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(productPrice), 100.00, 2));
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumStr(String productNumStr) {
        this.productNumStr = productNumStr;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productName);
        dest.writeString(this.productNumStr);
        dest.writeString(this.productPrice);
    }

    public GoodsBean(Parcel in) {
        this.productName = in.readString();
        this.productNumStr = in.readString();
        this.productPrice = in.readString();
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
