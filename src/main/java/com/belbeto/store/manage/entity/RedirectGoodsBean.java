/*
 * Holds one goods record with plain accessors: product, SKU and shop identifiers, several integer
 * price fields, stock, sales, purchase and limit counts, status and type codes, and create and
 * update stamps. No method computes or checks anything, so each getter returns exactly what was
 * last set, or the field default. Three fields are typed Object, so their runtime type depends on
 * what the caller passes in, and it must be checked before casting.
 */
package com.belbeto.store.manage.entity;

public class RedirectGoodsBean {

    /**
     * Typed Object, like lastShopLimit and stockNumber, so any value, including null, is accepted
     * and returned without conversion. Readers must check the runtime type before casting.
     */
    private Object batchNo;
    private String createTime;
    /**
     * The creating and updating user ids are longs here, while every other identifier is a String.
     * An unset one reads as zero.
     */
    private long createUid;
    /**
     * The discount and price fields are plain ints with no unit or range enforced here. Nothing
     * keeps discountPrice, hotPrice, marketPrice and retailPrice consistent with each other, and
     * any scaling for display is left to callers.
     */
    private int discount;
    private int discountPrice;
    private int hotPrice;
    private String id;
    /**
     * An int flag rather than a boolean. The class gives its values no meaning, and an unset field
     * reads as zero.
     */
    private int isDelete;
    private Object lastShopLimit;
    private int marketPrice;
    private String picUrl;
    private String productCategoryId;
    private int productChannelId;
    private String productId;
    private String productSn;
    private String productSpecId;
    private int purchaseNumber;
    private int retailPrice;
    private int salesNumber;
    private String shopId;
    /**
     * shopLimit and vipLimit are ints that default to zero, while lastShopLimit is an Object that
     * stays null until set. An unset limit therefore looks different depending on which field is
     * read.
     */
    private int shopLimit;
    private String skuDesc;
    private String skuName;
    private String skuNo;
    private int skuStatus;
    private int skuType;
    private String spec;
    private int specialBannerId;
    /**
     * Unlike salesNumber and purchaseNumber, stock is an Object, so its getter may return null or
     * a non-integer type depending on what was set.
     */
    private Object stockNumber;
    private String updateTime;
    private long updateUid;
    private int vipLimit;

    public Object getBatchNo() {
        return batchNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public int getDiscount() {
        return discount;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getHotPrice() {
        return hotPrice;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public Object getLastShopLimit() {
        return lastShopLimit;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public int getProductChannelId() {
        return productChannelId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductSn() {
        return productSn;
    }

    public String getProductSpecId() {
        return productSpecId;
    }

    public int getPurchaseNumber() {
        return purchaseNumber;
    }

    public int getRetailPrice() {
        return retailPrice;
    }

    public int getSalesNumber() {
        return salesNumber;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopLimit() {
        return shopLimit;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public int getSkuStatus() {
        return skuStatus;
    }

    public int getSkuType() {
        return skuType;
    }

    public String getSpec() {
        return spec;
    }

    public int getSpecialBannerId() {
        return specialBannerId;
    }

    public Object getStockNumber() {
        return stockNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUid() {
        return updateUid;
    }

    public int getVipLimit() {
        return vipLimit;
    }

    /**
     * Accepts any Object, including null, and stores it as is. The same holds for setLastShopLimit
     * and setStockNumber.
     */
    public void setBatchNo(Object batchNo) {
        this.batchNo = batchNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(long createUid) {
        this.createUid = createUid;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setHotPrice(int hotPrice) {
        this.hotPrice = hotPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastShopLimit(Object lastShopLimit) {
        this.lastShopLimit = lastShopLimit;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductChannelId(int productChannelId) {
        this.productChannelId = productChannelId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public void setProductSpecId(String productSpecId) {
        this.productSpecId = productSpecId;
    }

    public void setPurchaseNumber(int purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public void setRetailPrice(int retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSalesNumber(int salesNumber) {
        this.salesNumber = salesNumber;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLimit(int shopLimit) {
        this.shopLimit = shopLimit;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuStatus(int skuStatus) {
        this.skuStatus = skuStatus;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpecialBannerId(int specialBannerId) {
        this.specialBannerId = specialBannerId;
    }

    public void setStockNumber(Object stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(long updateUid) {
        this.updateUid = updateUid;
    }

    public void setVipLimit(int vipLimit) {
        this.vipLimit = vipLimit;
    }
}
