/*
 * Carries one product or SKU: its category, pictures, channel, specs and prices. The long price
 * fields are kept in minor units, and their getters turn them into display strings by dividing by
 * 100 to two places. The price getters differ in what they return for zero or negative amounts (an
 * empty string, "0.00" or "¥0.00") and in whether they add a ¥ prefix. getPrice picks typePrice or
 * retailPrice according to skuType, and getPropertyListValue joins propertyList option names into
 * one label with "+". The check and expansion flags hold state that callers set and read back.
 */
package com.belbeto.store.home.entity;

import com.belbeto.store.manage.entity.SkuRequestAttribute;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;
import java.util.List;

public class DetailProduct implements Serializable {
    private String categoryId;
    private String categoryName;
    private String categoryLabelId;
    private String categoryLabelName;
    private String categoryPid;
    private String categoryPName;
    private String color;
    private String changePriceId;
    /**
     * Minor units, which getChangePrice divides by 100.
     */
    private long changePrice;
    private String createTime;
    private List<String> detailPicUrl;
    private String expiryDate;
    private String expiryUnit;
    /**
     * Entries of this same type, so each spec can carry its own prices, pictures and nested lists.
     */
    private List<DetailProduct> availableSpecList;
    private int isFlag;
    private String orderId;
    private String picUrl;
    private String productDescribe;
    private String productSpecId;
    private String productTitle;
    private int retailNumber;
    /**
     * Minor units, like every long price here. getPrice reads it when skuType is neither 1 nor 2,
     * and the retail getters always read it.
     */
    private long retailPrice;
    private long retailTotalPrice;
    private String salesNumber;
    private String shopId;
    private String shopSkuId;
    private String skuName;
    private String skuNo;
    private String productUnit;//	单位
    private int skuNumber;
    private String id;
    private String skuId;
    /**
     * Chooses the price source in getPrice: 1 or 2 use typePrice, and any other value uses
     * retailPrice.
     */
    private int skuType;
    /**
     * Minor units, shown by getPrice for SKU types 1 and 2 and by getTypePrice.
     */
    private long typePrice;
    private int typeNumber;
    private long typeTotalPrice;
    private String spec;
    private String specId;//	规格Id
    private String storageMethod;
    private String updateTime;
    private String productChannelId;
    private String productChannelName;
    private String productOrigin;//产地
    private String productId;
    private String productName;
    private String primaryPicUrl;
    private String reason;
    private String title;
    /**
     * Attribute groups whose option names getPropertyListValue joins into one string.
     */
    private List<SkuRequestAttribute> propertyList;
    private List<String> deputyPicUrl;
    private String productBrief;
    /**
     * Selection flag that lives on the product and is changed only through setCheck.
     */
    private boolean check;
    private int specStatus;
    private String specName;


    private int auditStatus;
    private int isExist;

    public int getAuditStatus() {
        return auditStatus;
    }

    public List<DetailProduct> getAvailableSpecList() {
        return availableSpecList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryLabelId() {
        return categoryLabelId;
    }

    public String getCategoryLabelName() {
        return categoryLabelName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPName() {
        return categoryPName;
    }

    public String getCategoryPid() {
        return categoryPid;
    }

    /**
     * Zero or negative returns an empty string. 1990 divides to 19.9 before toPlainString.
     */
    public String getChangePrice() {
        if (changePrice <= 0) {
            return "";
        }
        return NumberUtils.toPlainString(NumberUtils.divideScale(changePrice, 100.0, 2));
    }

    public String getChangePriceId() {
        return changePriceId;
    }

    public String getColor() {
        return color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getDeputyPicUrl() {
        return deputyPicUrl;
    }

    public List<String> getDetailPicUrl() {
        return detailPicUrl;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getExpiryUnit() {
        return expiryUnit;
    }

    public String getId() {
        return id;
    }

    public int getIsExist() {
        return isExist;
    }

    public int getIsFlag() {
        return isFlag;
    }

    /**
     * There is a getter but no setter in this class, so nothing here writes it.
     */
    private boolean isPutOn;

    public boolean getIsPutOn() {
        return isPutOn;
    }



    public boolean isExpansion() {
        return expansion;
    }

    /**
     * Expansion state, set through setExpansion and read by isExpansion.
     */
    private boolean expansion;

    public String getOrderId() {
        return orderId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        // Types 1 and 2 show typePrice; other types show retailPrice. For example, skuType 2 with
        // typePrice 1999 divides to 19.99 before formatFloor2. A price of 0 or less gives an empty
        // string.
        if (skuType == 2 || skuType == 1) {
            if (typePrice <= 0) {
                return "";
            }
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(typePrice, 100.0, 2));
        }
        if (retailPrice <= 0) {
            return "";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(retailPrice, 100.0, 2));
    }

    public String getPrimaryPicUrl() {
        return primaryPicUrl;
    }

    public String getProductBrief() {
        return productBrief;
    }

    public String getProductChannelId() {
        return productChannelId;
    }

    public String getProductChannelName() {
        return productChannelName;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public String getProductSpecId() {
        return productSpecId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public List<SkuRequestAttribute> getPropertyList() {
        return propertyList;
    }

    public String getPropertyListValue() {
        // A null list gives an empty string. Otherwise every option of every attribute is
        // appended, each followed by "+".
        if (propertyList == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (SkuRequestAttribute attribute : propertyList) {
            List<SkuRequestAttribute.Data> data = attribute.getOptionsParamList();
            // Colour with Red and Size with L and XL build "Red+L+XL+", and the last "+" is then
            // cut to give "Red+L+XL".
            for (SkuRequestAttribute.Data data1 : data) {
                builder.append(data1.getOptionName()).append("+");
            }
        }
        // This guards the trim below. When no options were appended, substring(0, -1) would throw,
        // so an empty string is returned instead.
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    public String getReason() {
        return reason;
    }

    public int getRetailNumber() {
        return retailNumber;
    }

    public String getRetailPrice() {
        // Zero or negative returns "0.00" with no ¥. A positive value such as 1990 returns ¥
        // followed by formatFloor2 of 19.9.
        if (retailPrice <= 0) {
            return "0.00";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(retailPrice, 100.0, 2));
    }

    /**
     * Same conversion as getRetailPrice but with no ¥ prefix and an empty string for zero or
     * negative, which matches getPrice's retail branch.
     */
    public String getRetailPrice2() {
        if (retailPrice <= 0) {
            return "";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(retailPrice, 100.0, 2));
    }

    /**
     * The total returns "¥0.00" when it is not positive, so it keeps the prefix that
     * getRetailPrice leaves out.
     */
    public String getRetailTotalPrice() {
        if (retailTotalPrice <= 0) {
            return "¥0.00";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(retailTotalPrice, 100.0, 2));
    }

    public String getSalesNumber() {
        return salesNumber;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopSkuId() {
        return shopSkuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    public int getSkuType() {
        return skuType;
    }

    public String getSpec() {
        return spec;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public int getSpecStatus() {
        return specStatus;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public String getStorageMethod() {
        return storageMethod;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    /**
     * Like getRetailPrice: "0.00" with no prefix for zero or negative, otherwise ¥ followed by the
     * floored two-place value.
     */
    public String getTypePrice() {
        if (typePrice <= 0) {
            return "0.00";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(typePrice, 100.0, 2));
    }

    public String getTypeTotalPrice() {
        if (typeTotalPrice <= 0) {
            return "¥0.00";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(typeTotalPrice, 100.0, 2));
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isCheck() {
        return check;
    }


    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCategoryLabelId(String categoryLabelId) {
        this.categoryLabelId = categoryLabelId;
    }

    public void setCategoryLabelName(String categoryLabelName) {
        this.categoryLabelName = categoryLabelName;
    }

    /**
     * Takes minor units, so a value of 500 is divided to five units before getChangePrice formats
     * it.
     */
    public void setChangePrice(long changePrice) {
        this.changePrice = changePrice;
    }

    public void setChangePriceId(String changePriceId) {
        this.changePriceId = changePriceId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeputyPicUrl(List<String> deputyPicUrl) {
        this.deputyPicUrl = deputyPicUrl;
    }

    public void setDetailPicUrl(List<String> detailPicUrl) {
        this.detailPicUrl = detailPicUrl;
    }

    public void setExpansion(boolean expansion) {
        this.expansion = expansion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFlag(int isFlag) {
        this.isFlag = isFlag;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductBrief(String productBrief) {
        this.productBrief = productBrief;
    }

    public void setProductChannelId(String productChannelId) {
        this.productChannelId = productChannelId;
    }

    public void setProductChannelName(String productChannelName) {
        this.productChannelName = productChannelName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Minor units, as read by getPrice and the retail getters.
     */
    public void setRetailPrice(long retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    /**
     * Takes an int but stores String.valueOf of it, so 25 becomes "25" and getStockNumber returns
     * text.
     */
    public void setStockNumber(int stockNumber) {
        this.stockNumber = String.valueOf(stockNumber);
    }

    public void setStorageMethod(String storageMethod) {
        this.storageMethod = storageMethod;
    }


    /**
     * Declared last but read by getStockNumber. It stays null until setStockNumber runs, and
     * callers must parse it to do arithmetic.
     */
    private String stockNumber;


}
