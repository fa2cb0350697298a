/*
 * Carries one activity's status, cover, dates, rule text, id and name, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the int status followed by six strings
 * in a fixed order, and both the Parcel constructor and readFromParcel read them back in that same
 * order. Adding or reordering a field means changing all three together, or every later value
 * shifts into the wrong field.
 */
package com.belbeto.store.manage.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeBean implements Parcelable {

    private int actStatus;
    private String actCover;
    private String endDate;
    private String actRuleDesc;
    private String id;
    private String actName;
    private String startDate;

    public String getActCover() {
        return actCover;
    }

    public String getActName() {
        return actName;
    }

    public String getActRuleDesc() {
        return actRuleDesc;
    }

    public int getActStatus() {
        return actStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }


    /**
     * Refills an existing instance from a parcel positioned at data written by writeToParcel;
     * CREATOR does not call it and builds new instances through the Parcel constructor instead.
     */
    public void readFromParcel(Parcel source) {
        actStatus = source.readInt();
        actCover = source.readString();
        endDate = source.readString();
        actRuleDesc = source.readString();
        id = source.readString();
        actName = source.readString();
        startDate = source.readString();
    }

    public void setActCover(String actCover) {
        this.actCover = actCover;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActRuleDesc(String actRuleDesc) {
        this.actRuleDesc = actRuleDesc;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Zero means the parceled contents hold no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the same seven values are written every time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actStatus);
        dest.writeString(this.actCover);
        dest.writeString(this.endDate);
        dest.writeString(this.actRuleDesc);
        dest.writeString(this.id);
        dest.writeString(this.actName);
        dest.writeString(this.startDate);
    }

    public FreeBean() {
    }

    public FreeBean(Parcel in) {
        this.actStatus = in.readInt();
        this.actCover = in.readString();
        this.endDate = in.readString();
        this.actRuleDesc = in.readString();
        this.id = in.readString();
        this.actName = in.readString();
        this.startDate = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android uses it to recreate instances and arrays when
     * unparceling.
     */
    public static final Parcelable.Creator<FreeBean> CREATOR = new Parcelable.Creator<FreeBean>() {
        @Override
        public FreeBean createFromParcel(Parcel source) {
            return new FreeBean(source);
        }

        @Override
        public FreeBean[] newArray(int size) {
            return new FreeBean[size];
        }
    };
}
