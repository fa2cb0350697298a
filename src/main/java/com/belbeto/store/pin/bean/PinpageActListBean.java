/*
 * Models one campaign: prices, stock counts, timing, region ids, order counters and a nested SKU.
 * It plays two roles. As a MultiItemEntity its type 0 matches the only layout PinListAdapter
 * registers, and as a Parcelable it can travel between Android components. The only declared
 * constructor takes a Parcel. Every field except actCost and pinActSkuDTO is written to and read
 * from the parcel, so those two are null on an instance rebuilt from one.
 */
package com.belbeto.store.pin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PinpageActListBean implements MultiItemEntity, Parcelable {
    public String actCost;
    public String actEndTime;
    public String actName;
    public String actStartTime;
    public String areaId;
    /**
     * actNum together with soldSkuNum drives PinListAdapter's remaining count, its sold-out tip
     * and its progress bar.
     */
    public int actNum;
    public int actLifeHour;
    public String canceledNum;
    public String cityId;
    public String completedNum;
    public String createTime;
    public int discountRate;
    public int groupSuccessNum;
    public String id;
    public int singlePrice;
    /**
     * PinListAdapter formats pinPrice as yuan and passes it with shareScale to compute the
     * commission shown on the row.
     */
    public int pinPrice;
    public String provinceId;
    public int shareScale;
    public int shareScaleAmount;//拼单佣金
    public int actType;
    public String shoppingNum;
    public String shopType;
    public int soldSkuNum;
    public String successMemberNum;
    public String totalActualTrade;
    public String unTakedNum;
    public int virtualGroupFlag;
    public int virtualGroupSuccessNum;
    public String pinSkuId;
    public String shopAddress;

    /**
     * Not parcelled, so after a Parcel round trip this is null, and so is actCost.
     */
    public PinActSkuDTOBean pinActSkuDTO;
    public int actStatus;   //拼单活动状态

    /**
     * Reads in exactly the order writeToParcel writes, with each int and string read matching its
     * write. One mismatch shifts every later field.
     */
    public PinpageActListBean(Parcel in) {
        id = in.readString();
        actName = in.readString();
        singlePrice = in.readInt();
        pinSkuId = in.readString();
        discountRate = in.readInt();
        pinPrice = in.readInt();
        actNum = in.readInt();
        shareScale = in.readInt();
        shareScaleAmount = in.readInt();
        actType = in.readInt();
        actStartTime = in.readString();
        actEndTime = in.readString();
        groupSuccessNum = in.readInt();
        actLifeHour = in.readInt();
        virtualGroupFlag = in.readInt();
        virtualGroupSuccessNum = in.readInt();
        createTime = in.readString();
        provinceId = in.readString();
        areaId = in.readString();
        cityId = in.readString();
        shopType = in.readString();
        shoppingNum = in.readString();
        unTakedNum = in.readString();
        completedNum = in.readString();
        canceledNum = in.readString();
        successMemberNum = in.readString();
        soldSkuNum = in.readInt();
        totalActualTrade = in.readString();
        shopAddress = in.readString();
        actStatus = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PinpageActListBean> CREATOR = new Creator<PinpageActListBean>() {
        @Override
        public PinpageActListBean createFromParcel(Parcel in) {
            return new PinpageActListBean(in);
        }

        @Override
        public PinpageActListBean[] newArray(int size) {
            return new PinpageActListBean[size];
        }
    };

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened into the parcel.
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(actName);
        dest.writeInt(singlePrice);
        dest.writeString(pinSkuId);
        dest.writeInt(discountRate);
        dest.writeInt(pinPrice);
        dest.writeInt(actNum);
        dest.writeInt(shareScale);
        dest.writeInt(shareScaleAmount);
        dest.writeInt(actType);
        dest.writeString(actStartTime);
        dest.writeString(actEndTime);
        dest.writeInt(groupSuccessNum);
        dest.writeInt(actLifeHour);
        dest.writeInt(virtualGroupFlag);
        dest.writeInt(virtualGroupSuccessNum);
        dest.writeString(createTime);
        dest.writeString(provinceId);
        dest.writeString(areaId);
        dest.writeString(cityId);
        dest.writeString(shopType);
        dest.writeString(shoppingNum);
        dest.writeString(unTakedNum);
        dest.writeString(completedNum);
        dest.writeString(canceledNum);
        dest.writeString(successMemberNum);
        dest.writeInt(soldSkuNum);
        dest.writeString(totalActualTrade);
        dest.writeString(shopAddress);
        dest.writeInt(actStatus);
    }

}
