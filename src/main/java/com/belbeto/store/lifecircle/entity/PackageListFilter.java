/*
 * Holds combos in two lists, one named agree and one disagree, and implements Android's Parcelable
 * contract through a CREATOR that builds instances from a Parcel. The parcel path and the setters
 * are separate. The Parcel constructor reads nothing, so an instance made by CREATOR starts with
 * both lists null.
 */
package com.belbeto.store.lifecircle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PackageListFilter implements Parcelable {
    private List<LifeCirclePackageBean> agreeList;
    private List<LifeCirclePackageBean> disagreeList;

    public PackageListFilter() {
    }

    public List<LifeCirclePackageBean> getAgreeList() {
        return agreeList;
    }

    public List<LifeCirclePackageBean> getDisagreeList() {
        return disagreeList;
    }

    public void setAgreeList(List<LifeCirclePackageBean> agreeList) {
        this.agreeList = agreeList;
    }

    public void setDisagreeList(List<LifeCirclePackageBean> disagreeList) {
        this.disagreeList = disagreeList;
    }

    public PackageListFilter(Parcel in) {
    }

    /**
     * Anything written here must be read back by the Parcel constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size arrays of this
     * type.
     */
    public static final Creator<PackageListFilter> CREATOR = new Creator<PackageListFilter>() {
        @Override
        public PackageListFilter createFromParcel(Parcel in) {
            return new PackageListFilter(in);
        }

        @Override
        public PackageListFilter[] newArray(int size) {
            return new PackageListFilter[size];
        }
    };
}
