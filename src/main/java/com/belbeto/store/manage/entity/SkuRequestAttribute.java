/*
 * Holds one product specification attribute (its id, name, audit id and multi-select flag) and the
 * option values that belong to it, each a Data with a name and a surcharge in fen. Both classes
 * are Parcelable so they can travel between Android components. The outer writeToParcel writes its
 * four scalar fields and then the option list. The Parcel constructor reads them back in the same
 * order and rebuilds each option through Data.CREATOR, so the two classes' write and read orders
 * must stay in step.
 */
package com.belbeto.store.manage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.toast.NumberUtils;

import java.util.List;

public class SkuRequestAttribute implements Parcelable {
    //规格属性id
    private String attributeId;
    //规格属性名称
    private String attributeName;
    //多选
    private int multiCheckFlag;
    //规格值
    private List<Data> optionsList;
    /**
     * Has no getter-side logic of its own and goes into the parcel second, right after
     * attributeId.
     */
    private String specAuditId;

    /**
     * Arguments come in a different order from the field declarations: attributeId, specAuditId,
     * attributeName, flag, list. The list is stored by reference, so later changes by the caller
     * show through.
     */
    public SkuRequestAttribute(String attributeId, String specAuditId, String attributeName, int multiCheckFlag, List<Data> optionsParamList) {
        this.attributeId = attributeId;
        this.specAuditId = specAuditId;
        this.attributeName = attributeName;
        this.multiCheckFlag = multiCheckFlag;
        this.optionsList = optionsParamList;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public int getMultiCheckFlag() {
        return multiCheckFlag;
    }

    /**
     * Getter and setter are named optionsParamList but read and write the optionsList field.
     */
    public List<Data> getOptionsParamList() {
        return optionsList;
    }

    public String getSpecAuditId() {
        return specAuditId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setMultiCheckFlag(int multiCheckFlag) {
        this.multiCheckFlag = multiCheckFlag;
    }

    public void setOptionsParamList(List<Data> optionsParamList) {
        this.optionsList = optionsParamList;
    }

    public void setSpecAuditId(String specAuditId) {
        this.specAuditId = specAuditId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.attributeId);
        parcel.writeString(this.specAuditId);
        parcel.writeString(this.attributeName);
        parcel.writeInt(this.multiCheckFlag);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // null list survives the round trip.
        parcel.writeTypedList(this.optionsList);
    }

    public SkuRequestAttribute(Parcel in) {
        this.attributeId = in.readString();
        this.specAuditId = in.readString();
        this.attributeName = in.readString();
        this.multiCheckFlag = in.readInt();
        // Each element is rebuilt through Data.CREATOR, so Data's own write and read order must
        // also agree.
        this.optionsList = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. It delegates to the Parcel
     * constructor above.
     */
    public static final Creator<SkuRequestAttribute> CREATOR = new Creator<SkuRequestAttribute>() {
        @Override
        public SkuRequestAttribute createFromParcel(Parcel source) {
            return new SkuRequestAttribute(source);
        }

        @Override
        public SkuRequestAttribute[] newArray(int size) {
            return new SkuRequestAttribute[size];
        }
    };
    /**
     * One selectable option value of an attribute, with its surcharge kept as a whole number of
     * fen.
     */
    public static class Data implements Parcelable {
        //规格值id
        private String optionId;
        //规格属性id
        private String attributeId;
        //规格值名称
        private String optionName;
        //加价(分)
        private long premiumAmount;

        /**
         * Sets only the name and surcharge; optionId and attributeId stay null until their setters
         * are called.
         */
        public Data(String optionName, long premiumAmount) {
            this.optionName = optionName;
            this.premiumAmount = premiumAmount;
        }

        public String getAttributeId() {
            return attributeId;
        }

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }

        public long getPremiumAmount() {
            return premiumAmount;
        }

        /**
         * A zero surcharge short-circuits to "0". Any other value is passed with 100.00 and scale
         * 2 to NumberUtils.divideScale and then formatted by toPlainString. For 150 the call is
         * divideScale(150, 100.00, 2).
         */
        public String getPremiumAmount2() {
            if (premiumAmount == 0) {
                return "0";
            }
            return NumberUtils.toPlainString(NumberUtils.divideScale(premiumAmount, 100.00, 2));
        }

        public void setAttributeId(String attributeId) {
            this.attributeId = attributeId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setPremiumAmount(long premiumAmount) {
            this.premiumAmount = premiumAmount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.optionId);
            dest.writeString(this.attributeId);
            dest.writeString(this.optionName);
            dest.writeLong(this.premiumAmount);
        }

        public Data(Parcel in) {
            this.optionId = in.readString();
            this.attributeId = in.readString();
            this.optionName = in.readString();
            this.premiumAmount = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
