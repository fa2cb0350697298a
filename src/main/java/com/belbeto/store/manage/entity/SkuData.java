/*
 * Holds one SKU of a product: ids, names, category data, price, stock and image links. Several
 * getters derive values. The four deputy picture getters fill themselves from deputyList on first
 * need. getPrimaryPicList wraps primaryPic in a reused list. The price getters convert between the
 * long retailPrice and the text skuPrice by a factor of 100, in opposite directions.
 * isLocalCateExpand is a separate boolean that only its own accessors touch.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuData {

    /**
     * categoryId : 2
     * color : 粉色
     * deputyPicOne : xxxxx
     * deputyPicFour : xxxxx
     * deputyPicThree : xxxxx
     * deputyPicTwo : xxxxx
     * deputyList:[]
     * detailPic : xxxxxx
     * id : 2
     * picType : 1
     * picUrl : xxxxx
     * primaryPic : xxxxx
     * productChannelId : 3
     * productChannelName : 渠道名称
     * productDescribe : 商品标题
     * productId : 1
     * productName : 商品名称
     * productSn : 0000002
     * productTitle : 商品的子标题
     * retailPrice : 99
     * skuId : 1
     * skuName : 斯外普鞋子
     * skuNum : 商品条形码
     * skuPrice : 98
     * spec : 42
     * stockNumber : 10
     */
    private String categoryId;
    private String color;
    private String deputyPicOne;
    private String deputyPicFour;
    private String deputyPicThree;
    private String deputyPicTwo;
    /**
     * Source for the deputy picture getters: indexes 0 to 3 feed One to Four, but only while the
     * matching field is still null.
     */
    private List<String> deputyList;
    /**
     * Created by the first addDetailPics call if still null; setDetailPic replaces the list object
     * itself.
     */
    private List<String> detailPic;
    private String id;
    private int picType;
    private String picUrl;
    private String primaryPic;
    /**
     * Scratch list reused by getPrimaryPicList; it has no setter and is cleared and refilled on
     * each call.
     */
    private List<String> primaryList;
    private String productChannelId;
    private String productChannelName;
    private String productDescribe;
    private String productId;
    private String productName;
    private String productSn;
    private String productTitle;
    /**
     * Stored as a long; getRetailPrice shows it scaled by 100, and getRetailPriceCent returns it
     * untouched.
     */
    private long retailPrice;
    private String skuId;
    private String skuName;
    private String skuNum;
    /**
     * Text number: getSkuPriceCent parses it with Double.parseDouble, so non-numeric text makes
     * that getter throw NumberFormatException.
     */
    private String skuPrice;
    private String spec;
    private int stockNumber;
    private String categoryLabelId;
    private String categoryLabelName;
    //增加传参
    private List<SkuRequestAttribute> attributeParamList;
    private String vendorCategoryId;
    private String vendorCategory;
    private int inActivitySpecial;

    public boolean isLocalCateExpand() {
        return isLocalCateExpand;
    }

    public void setLocalCateExpand(boolean localCateExpand) {
        isLocalCateExpand = localCateExpand;
    }

    /**
     * Starts false and changes only through setLocalCateExpand.
     */
    private boolean isLocalCateExpand = false;
    public List<String> getDeputyList() {
        return deputyList;
    }
    public String getVendorCategoryId() {
        return vendorCategoryId;
    }

    public String getVendorCategory() {
        return vendorCategory;
    }

    public String getCategoryLabelId() {
        return categoryLabelId;
    }

    public String getCategoryLabelName() {
        return categoryLabelName;
    }

    public void setCategoryLabelId(String categoryLabelId) {
        this.categoryLabelId = categoryLabelId;
    }

    public void setDeputyList(List<String> deputyList) {
        this.deputyList = deputyList;
    }

    /**
     * Creates detailPic on first use and then appends, so the list keeps insertion order and
     * accepts duplicates and nulls. If detailPic was set through setDetailPic, the list passed
     * there is the one that grows.
     */
    public void addDetailPics(String url) {
        if (detailPic == null) {
            detailPic = new ArrayList<>();
        }
        detailPic.add(url);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
    }

    /**
     * Copies deputyList entry 3 into deputyPicFour when the field is null and the list has at
     * least four entries. Once copied, the value sticks, so later changes to deputyList are not
     * seen. Example: with two entries, One and Two fill but Three and Four stay null.
     */
    public String getDeputyPicFour() {
        if (deputyPicFour == null) {
            if (deputyList != null && deputyList.size() >= 4) {
                deputyPicFour = deputyList.get(3);
            }
        }
        return deputyPicFour;
    }

    /**
     * Same lazy fill as getDeputyPicFour, using entry 0 and needing at least one entry. A field
     * already holding any non-null value, even an empty string, is kept.
     */
    public String getDeputyPicOne() {
        if (deputyPicOne == null) {
            if (deputyList != null && deputyList.size() >= 1) {
                deputyPicOne = deputyList.get(0);
            }
        }
        return deputyPicOne;
    }

    /**
     * Lazy fill from entry 2; needs at least three entries.
     */
    public String getDeputyPicThree() {
        if (deputyPicThree == null) {
            if (deputyList != null && deputyList.size() >= 3) {
                deputyPicThree = deputyList.get(2);
            }
        }
        return deputyPicThree;
    }

    /**
     * Lazy fill from entry 1; needs at least two entries.
     */
    public String getDeputyPicTwo() {
        if (deputyPicTwo == null) {
            if (deputyList != null && deputyList.size() >= 2) {
                deputyPicTwo = deputyList.get(1);
            }
        }
        return deputyPicTwo;
    }

    public List<String> getDetailPic() {
        return detailPic;
    }

    public void setDetailPic(List<String> detailPic) {
        this.detailPic = detailPic;
    }

    public String getId() {
        return id;
    }

    public int getInActivitySpecial() {
        return inActivitySpecial;
    }

    public int getPicType() {
        return picType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrimaryPic() {
        return primaryPic;
    }

    /**
     * Clears and refills the same list object on each call, so it always holds exactly one
     * element, primaryPic, which may be null. A list a caller kept from an earlier call changes
     * when this runs again.
     */
    public List<String> getPrimaryPicList() {
        if (primaryList == null) {
            primaryList = new ArrayList<>();
        }
        primaryList.clear();
        primaryList.add(primaryPic);
        return primaryList;
    }

    public void setPrimaryPic(String primaryPic) {
        this.primaryPic = primaryPic;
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

    public String getProductSn() {
        return productSn;
    }

    public String getProductTitle() {
        return productTitle;
    }

    /**
     * Zero or negative returns "0", not "0.00". Otherwise the long is passed with divisor 100.0
     * and scale 2 to NumberUtils.divideScale, and the result goes through
     * NumberUtils.toPlainString.
     */
    public String getRetailPrice() {
        if (retailPrice <= 0) {
            return "0";
        }
        return NumberUtils.toPlainString(NumberUtils.divideScale(retailPrice, 100.0, 2));
    }

    public long getRetailPriceCent() {
        return retailPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    /**
     * Works in the opposite direction to getRetailPrice. Null or empty gives "0"; any other text
     * is parsed as a double, passed with factor 100.0 to NumberUtils.multiply and rendered by
     * toPlainString. A negative value is not cut short to "0" here.
     */
    public String getSkuPriceCent() {
        if (TextUtils.isEmpty(skuPrice)) {
            return "0";
        }
        return NumberUtils.toPlainString(NumberUtils.multiply(Double.parseDouble(skuPrice), 100.0));
    }

    public String getSpec() {
        return spec;
    }

    public int getStockNumber() {
        return stockNumber;
    }


    public List<SkuRequestAttribute> getAttributeParamList() {
        return attributeParamList;
    }

    public void setAttributeParamList(List<SkuRequestAttribute> attributeParamList) {
        this.attributeParamList = attributeParamList;
    }

    public void setVendorCategoryId(String vendorCategoryId) {
        this.vendorCategoryId = vendorCategoryId;
    }

    public void setVendorCategory(String vendorCategory) {
        this.vendorCategory = vendorCategory;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeputyPicFour(String deputyPicFour) {
        this.deputyPicFour = deputyPicFour;
    }

    public void setDeputyPicOne(String deputyPicOne) {
        this.deputyPicOne = deputyPicOne;
    }

    public void setDeputyPicThree(String deputyPicThree) {
        this.deputyPicThree = deputyPicThree;
    }

    public void setDeputyPicTwo(String deputyPicTwo) {
        this.deputyPicTwo = deputyPicTwo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductChannelId(String productChannelId) {
        this.productChannelId = productChannelId;
    }

    public void setProductChannelName(String productChannelName) {
        this.productChannelName = productChannelName;
    }

    public void setRetailPrice(long retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }
}
