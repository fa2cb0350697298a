/*
 * Holds one product entry of a category listing, with its prices, quantities, period fields and a
 * list of TimeListDTO time slots, and moves it between Android components as a Parcelable.
 * Identity comes from skuId alone: equals and hashCode ignore every other field, including the
 * check selection flag. Parceling relies on a fixed field order. writeToParcel writes the fields
 * in one sequence, and both the Parcel constructor (used by CREATOR) and readFromParcel read them
 * back in that same sequence. Each TimeListDTO is parceled inside the outer object through its own
 * CREATOR and can render its begin and end timestamps as hour:minute text.
 */
package com.belbeto.store.manage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ProductClassifyData implements Parcelable {
    /**
     * Public and never consulted by equals or hashCode, so two entries with different id values
     * but the same skuId still compare equal.
     */
    public String id;

    private String batchNo;                            // 批次号
    private String beginDate;                          // 开始日期
    /**
     * discountType, periodType, timeType and the quantity fields are plain ints, so a value never
     * assigned reads as 0 rather than null.
     */
    private int discountType;                   // 折扣类型
    private String endDate;                            // 结束日期
    private int orderQuantity;
    private String parentCategoryId;                   // 一级分类id
    private int periodType;                     // 周期类型
    private String picUrl;                             // 商品主图url
    /**
     * Prices are kept as strings; nothing in this class parses or rounds them.
     */
    private String retailPrice;                        // 商品零售价
    private String rushBuyPrice;                    // 抢购价格
    private int shopQuantity;
    private int singleQuantity;
    private String skuId;                              // 商品编码
    private String skuName;                            // 商品名称
    private String specialSkuId;                       // 特殊商品编号
    private int stockNumber;                           // 库存
    /**
     * May be null; it is parceled with writeTypedList, which carries a null list through so that
     * it comes back as null.
     */
    private List<TimeListDTO> timeListVOList;                  // 多时段列表
    private int timeType;                          // 限时类型
    private int toClient;
    private int totalShopQuantity;
    private int totalSoldQuantity;
    private String weekList;                           // 每周活动星期列表

    /**
     * Selection state; it travels through the parcel as the final byte but plays no part in
     * equality, so toggling it never changes which entry a list lookup finds.
     */
    private boolean check;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument
     * constructor; it leaves every field at its default (null, 0 or false).
     */
    public ProductClassifyData() {
    }

    /**
     * Two entries are equal when both are exactly this class and their skuId values match under
     * Objects.equals, which also treats two null skuIds as equal; a subclass instance never equals
     * a ProductClassifyData because the classes are compared with getClass.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProductClassifyData data = (ProductClassifyData) o;
        return Objects.equals(skuId, data.skuId);
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public int getPeriodType() {
        return periodType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getRushBuyPrice() {
        return rushBuyPrice;
    }

    public int getShopQuantity() {
        return shopQuantity;
    }

    public int getSingleQuantity() {
        return singleQuantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSpecialSkuId() {
        return specialSkuId;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public List<TimeListDTO> getTimeListVOList() {
        return timeListVOList;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getToClient() {
        return toClient;
    }

    public int getTotalShopQuantity() {
        return totalShopQuantity;
    }

    public int getTotalSoldQuantity() {
        return totalSoldQuantity;
    }

    public String getWeekList() {
        return weekList;
    }

    /**
     * Hashes only skuId so it agrees with equals; changing skuId after the entry is stored as a
     * HashSet element or HashMap key leaves it under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(skuId);
    }

    public boolean isCheck() {
        return check;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setRushBuyPrice(String rushBuyPrice) {
        this.rushBuyPrice = rushBuyPrice;
    }

    public void setShopQuantity(int shopQuantity) {
        this.shopQuantity = shopQuantity;
    }

    public void setSingleQuantity(int singleQuantity) {
        this.singleQuantity = singleQuantity;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSpecialSkuId(String specialSkuId) {
        this.specialSkuId = specialSkuId;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setTimeListVOList(List<TimeListDTO> timeListVOList) {
        this.timeListVOList = timeListVOList;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setToClient(int toClient) {
        this.toClient = toClient;
    }

    public void setTotalShopQuantity(int totalShopQuantity) {
        this.totalShopQuantity = totalShopQuantity;
    }

    public void setTotalSoldQuantity(int totalSoldQuantity) {
        this.totalSoldQuantity = totalSoldQuantity;
    }

    public void setWeekList(String weekList) {
        this.weekList = weekList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this existing instance in the same order the Parcel constructor uses; both read
     * sequences and writeToParcel must change together, or every later field is read from the
     * wrong position.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.skuId = source.readString();
        this.specialSkuId = source.readString();
        this.parentCategoryId = source.readString();
        this.discountType = source.readInt();
        this.picUrl = source.readString();
        this.skuName = source.readString();
        this.retailPrice = source.readString();
        this.rushBuyPrice = source.readString();
        this.orderQuantity = source.readInt();
        this.singleQuantity = source.readInt();
        this.shopQuantity = source.readInt();
        this.totalSoldQuantity = source.readInt();
        this.totalShopQuantity = source.readInt();
        this.periodType = source.readInt();
        this.toClient = source.readInt();
        this.timeType = source.readInt();
        this.weekList = source.readString();
        this.batchNo = source.readString();
        this.beginDate = source.readString();
        this.endDate = source.readString();
        this.stockNumber = source.readInt();
        // Rebuilds the slot list through TimeListDTO.CREATOR; a list written as null comes back as
        // null rather than empty.
        this.timeListVOList = source.createTypedArrayList(TimeListDTO.CREATOR);
        // check was written as a single byte, 1 or 0, so any nonzero byte restores true.
        this.check = source.readByte() != 0;
    }

    /**
     * Used by CREATOR to build a fresh instance; its read order is identical to readFromParcel.
     */
    public ProductClassifyData(Parcel in) {
        this.id = in.readString();
        this.skuId = in.readString();
        this.specialSkuId = in.readString();
        this.parentCategoryId = in.readString();
        this.discountType = in.readInt();
        this.picUrl = in.readString();
        this.skuName = in.readString();
        this.retailPrice = in.readString();
        this.rushBuyPrice = in.readString();
        this.orderQuantity = in.readInt();
        this.singleQuantity = in.readInt();
        this.shopQuantity = in.readInt();
        this.totalSoldQuantity = in.readInt();
        this.totalShopQuantity = in.readInt();
        this.periodType = in.readInt();
        this.toClient = in.readInt();
        this.timeType = in.readInt();
        this.weekList = in.readString();
        this.batchNo = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.stockNumber = in.readInt();
        this.timeListVOList = in.createTypedArrayList(TimeListDTO.CREATOR);
        this.check = in.readByte() != 0;
    }

    /**
     * Defines the parcel layout: id, skuId, specialSkuId, parentCategoryId, discountType, then
     * picUrl, skuName and the two price strings, the eight ints from orderQuantity to timeType,
     * weekList, batchNo, the two dates, stockNumber, the slot list and finally check.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.skuId);
        dest.writeString(this.specialSkuId);
        dest.writeString(this.parentCategoryId);
        dest.writeInt(this.discountType);
        dest.writeString(this.picUrl);
        dest.writeString(this.skuName);
        dest.writeString(this.retailPrice);
        dest.writeString(this.rushBuyPrice);
        dest.writeInt(this.orderQuantity);
        dest.writeInt(this.singleQuantity);
        dest.writeInt(this.shopQuantity);
        dest.writeInt(this.totalSoldQuantity);
        dest.writeInt(this.totalShopQuantity);
        dest.writeInt(this.periodType);
        dest.writeInt(this.toClient);
        dest.writeInt(this.timeType);
        dest.writeString(this.weekList);
        dest.writeString(this.batchNo);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.stockNumber);
        // Each element is written through its own writeToParcel, which is what lets
        // createTypedArrayList rebuild the elements on the reading side.
        dest.writeTypedList(this.timeListVOList);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this static field to recreate entries from a parcel; createFromParcel
     * delegates to the Parcel constructor and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<ProductClassifyData> CREATOR = new Parcelable.Creator<ProductClassifyData>() {
        @Override
        public ProductClassifyData createFromParcel(Parcel source) {
            return new ProductClassifyData(source);
        }

        @Override
        public ProductClassifyData[] newArray(int size) {
            return new ProductClassifyData[size];
        }
    };


    /**
     * Static nested, so it can be created and unparceled without an outer ProductClassifyData; one
     * instance describes a single timed slot with its own begin and end times, discount type and
     * discount price.
     */
    public static class TimeListDTO implements Parcelable {
        private String endTime;                                 //活动结束时间
        private String beginTime;                               //活动开始时间
        private int discountType;                           // 商品折扣类型
        private String skuId;                                   //商品编号
        private String discountPrice;                           // 折扣价

        /**
         * Input and output patterns for formatTime; each DTO holds its own pair, and both are
         * parceled along with the slot data.
         */
        private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        private SimpleDateFormat retFormat = new SimpleDateFormat("HH:mm");

        /**
         * Reduces a full timestamp to hour and minute: a value in the yyyy-MM-dd HH:mm:ss pattern
         * whose time part is 09:30:00 is parsed and then formatted as 09:30. Null or empty input
         * is returned unchanged without parsing, and text the parser rejects is also returned as
         * it was after the stack trace is printed.
         */
        private String formatTime(String time) {
            try {
                if (!TextUtils.isEmpty(time)) {
                    Date date = format.parse(time);
                    return retFormat.format(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return time;
        }

        /**
         * Display forms of the slot bounds; each delegates to formatTime, so a missing or
         * unparseable time is shown exactly as stored.
         */
        public String formatBeginTime() {
            return formatTime(beginTime);
        }

        public String formatEndTime() {
            return formatTime(endTime);
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public int getDiscountType() {
            return discountType;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the two formatters first because writeToParcel writes them before the data fields;
         * the remaining order skuId, beginTime, endTime, discountType, discountPrice must match as
         * well.
         */
        public void readFromParcel(Parcel source) {
            this.format = (SimpleDateFormat) source.readSerializable();
            this.retFormat = (SimpleDateFormat) source.readSerializable();
            this.skuId = source.readString();
            this.beginTime = source.readString();
            this.endTime = source.readString();
            this.discountType = source.readInt();
            this.discountPrice = source.readString();
        }

        /**
         * Needed alongside the Parcel constructor; the formatters still get their field
         * initializers.
         */
        public TimeListDTO() {
        }

        /**
         * The field initializers run first, then the formatters read from the parcel replace them.
         */
        public TimeListDTO(Parcel in) {
            this.format = (SimpleDateFormat) in.readSerializable();
            this.retFormat = (SimpleDateFormat) in.readSerializable();
            this.skuId = in.readString();
            this.beginTime = in.readString();
            this.endTime = in.readString();
            this.discountType = in.readInt();
            this.discountPrice = in.readString();
        }

        /**
         * The formatters go in through Java serialization ahead of the slot data, and the data
         * order differs from the declaration order, so both readers must follow this method rather
         * than the field list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this.format);
            dest.writeSerializable(this.retFormat);
            dest.writeString(this.skuId);
            dest.writeString(this.beginTime);
            dest.writeString(this.endTime);
            dest.writeInt(this.discountType);
            dest.writeString(this.discountPrice);
        }

        /**
         * Passed by the outer class to createTypedArrayList so each slot is rebuilt through the
         * Parcel constructor.
         */
        public static final Parcelable.Creator<TimeListDTO> CREATOR = new Parcelable.Creator<TimeListDTO>() {
            @Override
            public TimeListDTO createFromParcel(Parcel source) {
                return new TimeListDTO(source);
            }

            @Override
            public TimeListDTO[] newArray(int size) {
                return new TimeListDTO[size];
            }
        };
    }
}
