/*
 * Holds one group leader's share id, nickname, order count, avatar and commission, and can travel
 * between Android components as a Parcelable. Values are written and read in the interleaved order
 * string, string, int, string, int. writeToParcel, the Parcel constructor and readFromParcel must
 * keep that order identical, because a Parcel carries no field names.
 */
package com.belbeto.store.manage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团长
 */
public class GroupLeaderBean implements Parcelable {

    private String shareVipId;
    private String nickname;
    private int orderNum;
    private String avatar;
    /**
     * Stored as a raw int and returned unchanged, with no division by 100 here, unlike the money
     * getters in sibling classes.
     */
    private int headCommission;

    public String getAvatar() {
        return avatar;
    }

    public int getHeadCommission() {
        return headCommission;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getShareVipId() {
        return shareVipId;
    }

    /**
     * Overwrites this instance's fields from a parcel in the same order writeToParcel used;
     * CREATOR does not use it.
     */
    public void readFromParcel(Parcel source) {
        shareVipId = source.readString();
        nickname = source.readString();
        orderNum = source.readInt();
        avatar = source.readString();
        headCommission = source.readInt();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHeadCommission(int headCommission) {
        this.headCommission = headCommission;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setShareVipId(String shareVipId) {
        this.shareVipId = shareVipId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareVipId);
        dest.writeString(this.nickname);
        dest.writeInt(this.orderNum);
        dest.writeString(this.avatar);
        dest.writeInt(this.headCommission);
    }

    public GroupLeaderBean() {
    }

    public GroupLeaderBean(Parcel in) {
        this.shareVipId = in.readString();
        this.nickname = in.readString();
        this.orderNum = in.readInt();
        this.avatar = in.readString();
        this.headCommission = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances when unparceling; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<GroupLeaderBean> CREATOR = new Parcelable.Creator<GroupLeaderBean>() {
        @Override
        public GroupLeaderBean createFromParcel(Parcel source) {
            return new GroupLeaderBean(source);
        }

        @Override
        public GroupLeaderBean[] newArray(int size) {
            return new GroupLeaderBean[size];
        }
    };
}
