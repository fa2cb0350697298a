/*
 * Parcelable model of a combo package: identifiers, play type fields, status codes, time strings,
 * price and count strings, a list of media links, a list of GoodsBean line items and a local
 * isCheck flag. Getters return stored values as they are, except getPinPrice, which formats the
 * price and also normalizes an empty one. writeToParcel, the Parcel constructor and CREATOR move
 * every field in one fixed order. Nested GoodsBean items travel through GoodsBean.CREATOR.
 */
package com.belbeto.store.lifecircle.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.util.List;

public class LifeCirclePackageBean implements Parcelable {

    private String id;
    private String comboName;
    private String mainUrl;
    private String shopId;
    private int comboStatus;
    private String playTypeParentId;
    private String playType;
    private String playTypeId;
    private String playCategory;
    /**
     * Price kept as raw text and formatted only by getPinPrice; comboTotalPrice, by contrast, is
     * returned unformatted.
     */
    private String pinPrice;
    private int suggestNum;
    private String startTime;
    private String endTime;
    private String comboTotalPrice;
    private String saleCount;
    private int checkStatus;
    private String checkReason;
    private String createTime;
    /**
     * Parcelled with writeStringList and rebuilt with createStringArrayList, so a null list comes
     * back null and a non-null one comes back as a new ArrayList.
     */
    private List<String> mediaUrl;
    /**
     * Written with writeTypedList, so GoodsBean.writeToParcel runs for each item and
     * GoodsBean.CREATOR rebuilds the items on read.
     */
    private List<GoodsBean> detailList;
    private String purchaseNotes;
    private String tips;
    private String processingSum;
    private String groupSum;
    private String mainMedia;
    /**
     * Selection flag held alongside the other fields and carried through parcelling, so it
     * survives a Parcel round trip.
     */
    private boolean isCheck;
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getComboName() {
        return comboName;
    }

    public int getComboStatus() {
        return comboStatus;
    }

    public String getComboTotalPrice() {
        return comboTotalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
     * the next parcel write.
     */
    public List<GoodsBean> getDetailList() {
        return detailList;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupSum() {
        return groupSum;
    }

    public String getId() {
        return id;
    }

    public String getMainMedia() {
        return mainMedia;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public List<String> getMediaUrl() {
        return mediaUrl;
    }

    public String getPinPrice() {
        // TextUtils.isEmpty is true for null and for empty text. In that case the field itself is
        // set to "0", so this getter changes state, and a later writeToParcel sends "0" instead of
        // the empty value.
        if (TextUtils.isEmpty(pinPrice)){
            pinPrice="0";
        }
        // Non-empty text is parsed with Double.parseDouble, which throws NumberFormatException on
        // non-numeric text. "0" parses to 0.0 and still runs through divideScale with 100.00 and
        // scale 2, then through formatFloor2.
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(pinPrice), 100.00, 2));
    }

    public String getPlayCategory() {
        return playCategory;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayTypeId() {
        return playTypeId;
    }

    public String getPlayTypeParentId() {
        return playTypeParentId;
    }

    public String getProcessingSum() {
        return processingSum;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSuggestNum() {
        return suggestNum;
    }

    public String getTips() {
        return tips;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public void setComboStatus(int comboStatus) {
        this.comboStatus = comboStatus;
    }

    public void setComboTotalPrice(String comboTotalPrice) {
        this.comboTotalPrice = comboTotalPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailList(List<GoodsBean> detailList) {
        this.detailList = detailList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupSum(String groupSum) {
        this.groupSum = groupSum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainMedia(String mainMedia) {
        this.mainMedia = mainMedia;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setMediaUrl(List<String> mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPinPrice(String pinPrice) {
        this.pinPrice = pinPrice;
    }

    public void setPlayCategory(String playCategory) {
        this.playCategory = playCategory;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayTypeId(String playTypeId) {
        this.playTypeId = playTypeId;
    }

    public void setPlayTypeParentId(String playTypeParentId) {
        this.playTypeParentId = playTypeParentId;
    }

    public void setProcessingSum(String processingSum) {
        this.processingSum = processingSum;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuggestNum(int suggestNum) {
        this.suggestNum = suggestNum;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.comboName);
        dest.writeString(this.mainUrl);
        dest.writeString(this.shopId);
        dest.writeInt(this.comboStatus);
        dest.writeString(this.playTypeParentId);
        dest.writeString(this.playType);
        dest.writeString(this.playTypeId);
        dest.writeString(this.playCategory);
        dest.writeString(this.pinPrice);
        // Ints and strings are interleaved, so the reader must call readInt at exactly these
        // positions: comboStatus, suggestNum and checkStatus.
        dest.writeInt(this.suggestNum);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.comboTotalPrice);
        dest.writeString(this.saleCount);
        dest.writeInt(this.checkStatus);
        dest.writeString(this.checkReason);
        dest.writeString(this.createTime);
        dest.writeStringList(this.mediaUrl);
        dest.writeTypedList(this.detailList);
        dest.writeString(this.purchaseNotes);
        dest.writeString(this.tips);
        dest.writeString(this.processingSum);
        dest.writeString(this.groupSum);
        dest.writeString(this.mainMedia);
        // The flag goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isCheck ? 1 : 0));
    }

    /**
     * Empty constructor for building the bean field by field through the setters.
     */
    public LifeCirclePackageBean() {
    }

    public LifeCirclePackageBean(Parcel in) {
        this.id = in.readString();
        this.comboName = in.readString();
        this.mainUrl = in.readString();
        this.shopId = in.readString();
        this.comboStatus = in.readInt();
        this.playTypeParentId = in.readString();
        this.playType = in.readString();
        this.playTypeId = in.readString();
        this.playCategory = in.readString();
        this.pinPrice = in.readString();
        this.suggestNum = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.comboTotalPrice = in.readString();
        this.saleCount = in.readString();
        this.checkStatus = in.readInt();
        this.checkReason = in.readString();
        this.createTime = in.readString();
        this.mediaUrl = in.createStringArrayList();
        // Must use GoodsBean.CREATOR to match writeTypedList; each entry is rebuilt through the
        // GoodsBean(Parcel) constructor.
        this.detailList = in.createTypedArrayList(GoodsBean.CREATOR);
        this.purchaseNotes = in.readString();
        this.tips = in.readString();
        this.processingSum = in.readString();
        this.groupSum = in.readString();
        this.mainMedia = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written in writeToParcel.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Parcel and Bundle use this to rebuild instances. newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Creator<LifeCirclePackageBean> CREATOR = new Creator<LifeCirclePackageBean>() {
        @Override
        public LifeCirclePackageBean createFromParcel(Parcel source) {
            return new LifeCirclePackageBean(source);
        }

        @Override
        public LifeCirclePackageBean[] newArray(int size) {
            return new LifeCirclePackageBean[size];
        }
    };
}
