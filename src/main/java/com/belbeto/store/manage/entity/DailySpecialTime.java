/*
 * Holds one time slot of a daily special (begin and end time strings, a type code, a parent
 * specialId, a check flag and a free-form value) and passes it between Android components as a
 * Parcelable. Identity for equals and hashCode is the id alone. writeToParcel, the Parcel
 * constructor and readFromParcel share one field order, so all three must change together.
 */
package com.belbeto.store.manage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class DailySpecialTime implements Parcelable {

    private String id;
    private String specialId;
    private int timeType;
    private String beginTime;
    private String endTime;
    private boolean check;

    /**
     * The five-argument constructor and copyNewInstance leave this null, and getValue turns null
     * into an empty string.
     */
    private String value;

    public DailySpecialTime(String id, String specialId, int timeType, String beginTime, String endTime) {
        this.id = id;
        this.specialId = specialId;
        this.timeType = timeType;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * Copies only the five constructor fields, so the copy starts with check false and getValue
     * returning an empty string.
     */
    public DailySpecialTime copyNewInstance() {
        return new DailySpecialTime(id, specialId, timeType, beginTime, endTime);
    }

    /**
     * Two slots are equal whenever their ids match, even if their times differ. Two slots with
     * null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DailySpecialTime that = (DailySpecialTime) o;
        return Objects.equals(id, that.id);
    }

    /**
     * A longer string is cut to its first five characters, so "08:30:00" becomes "08:30". Null,
     * empty or input of five characters or fewer is returned unchanged.
     */
    public String formatBeginTime() {
        if (TextUtils.isEmpty(beginTime) || beginTime.length() <= 5) return beginTime;
        return beginTime.substring(0, 5);
    }

    public String formatEndTime() {
        if (TextUtils.isEmpty(endTime) || endTime.length() <= 5) return endTime;
        return endTime.substring(0, 5);
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getSpecialId() {
        return specialId;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getValue() {
        if (value == null) return "";
        return value;
    }

    /**
     * Hashes only id, to match equals. Calling setId while the object is a HashSet member or a
     * HashMap key leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isCheck() {
        return check;
    }

    public void readFromParcel(Parcel source) {
        id = source.readString();
        specialId = source.readString();
        timeType = source.readInt();
        beginTime = source.readString();
        endTime = source.readString();
        check = source.readByte() != 0;
        value = source.readString();
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.specialId);
        dest.writeInt(this.timeType);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        // check travels as one byte, 1 or 0. On reading, any nonzero byte becomes true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
    }

    public DailySpecialTime(Parcel in) {
        this.id = in.readString();
        this.specialId = in.readString();
        this.timeType = in.readInt();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.check = in.readByte() != 0;
        this.value = in.readString();
    }

    public static final Creator<DailySpecialTime> CREATOR = new Creator<DailySpecialTime>() {
        @Override
        public DailySpecialTime createFromParcel(Parcel source) {
            return new DailySpecialTime(source);
        }

        @Override
        public DailySpecialTime[] newArray(int size) {
            return new DailySpecialTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
