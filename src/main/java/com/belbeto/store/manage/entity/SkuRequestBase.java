/*
 * Carries the base product data for a create or update request: origin, category and its parent,
 * name, unit, brief, expiry value and unit code, storage method, shop and ids. The nested Data
 * describes one SKU: stock, main, deputy and detail images, retail price, spec text, category
 * label, spec id, sku id, and a list of SkuRequestAttribute each holding its option values.
 * Several ids (id, productId, specId, skuId) have setters but no getters, so code here can set
 * them but not read them back. getExpiryUnit2 turns the stored expiry unit code into a display
 * unit character.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import java.util.List;

//含义 spu ,中文名称 商品,通俗名称 基础信息
public class SkuRequestBase {
    //产地
    private String productOrigin;
    //类目id
    private String categoryId;
    //类目父id
    private String categoryPid;
    //商品id
    private String productId;
    //商品名称
    private String productName;
    //单位，字典项
    private String productUnit;
    //商品简介
    private String productBrief;
    //保质期
    private String expiryDate;
    //保质期单位 0、1：天 2：月 3：年
    private String expiryUnit;
    //贮存方式
    private String storageMethod;
    //商店id
    private String shopId;
    //基础的id
    private String id;

    /**
     * Leaves every field null, so callers fill it through setters.
     */
    public SkuRequestBase() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryPid() {
        return categoryPid;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getExpiryUnit() {
        return expiryUnit;
    }

    /**
     * Codes "0" and "1" both give 天, "2" gives 月, and "3" gives 年. Any other value, including
     * null, gives an empty string. TextUtils.equals compares without throwing on null, so a
     * missing unit is handled; for example, "2" yields 月.
     */
    public String getExpiryUnit2() {
        if (TextUtils.equals(expiryUnit, "1") || TextUtils.equals(expiryUnit, "0")) {
            return "天";
        } else if (TextUtils.equals(expiryUnit, "2")) {
            return "月";
        } else if (TextUtils.equals(expiryUnit, "3")) {
            return "年";
        }
        return "";
    }

    public String getProductBrief() {
        return productBrief;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStorageMethod() {
        return storageMethod;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryPid(String categoryPid) {
        this.categoryPid = categoryPid;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiryUnit(String expiryUnit) {
        this.expiryUnit = expiryUnit;
    }

    /**
     * id and productId can be set but have no getters in this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setProductBrief(String productBrief) {
        this.productBrief = productBrief;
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

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStorageMethod(String storageMethod) {
        this.storageMethod = storageMethod;
    }

    /**
     * Positional parameters begin with productOrigin and end with expiryUnit, unlike the field
     * order, so callers must follow this list exactly. id and productId are left null here.
     */
    public SkuRequestBase(String productOrigin, String expiryDate, String storageMethod,
                          String productBrief, String categoryPid, String shopId, String productUnit, String productName, String categoryId, String expiryUnit) {
        this.expiryDate = expiryDate;
        this.storageMethod = storageMethod;
        this.productBrief = productBrief;
        this.categoryPid = categoryPid;
        this.shopId = shopId;
        this.productUnit = productUnit;
        this.productName = productName;
        this.categoryId = categoryId;
        this.expiryUnit = expiryUnit;
        this.productOrigin = productOrigin;
    }

    //商品规格
    public static class Data {
        //库存
        private String stockNumber;
        //主图地址
        private String primaryPicUrl;
        //副图
        private List<String> deputyPicUrl;
        //详情图片
        private List<String> detailPicUrl;
        //零售价格
        private String retailPrice;
        //sku规格
        private String spec;
        //类目标签
        private String categoryLabelId;
        //规格表id
        private String specId;
        //商品规格属性
        private List<SkuRequestAttribute> attributeParamList;
        //sku id
        private String skuId;


        /**
         * Six-argument form leaves categoryLabelId, specId, attributeParamList and skuId null.
         * Both image lists are stored by reference.
         */
        public Data(String stockNumber, String primaryPicUrl, List<String> deputyPicUrl,
                    List<String> detailPicUrl, String retailPrice, String spec) {
            this.stockNumber = stockNumber;
            this.primaryPicUrl = primaryPicUrl;
            this.deputyPicUrl = deputyPicUrl;
            this.detailPicUrl = detailPicUrl;
            this.retailPrice = retailPrice;
            this.spec = spec;
        }

        /**
         * Links a SKU to its specification attributes, each with its own option list and
         * surcharges.
         */
        public List<SkuRequestAttribute> getAttributeParamList() {
            return attributeParamList;
        }

        public String getCategoryLabelId() {
            return categoryLabelId;
        }

        public List<String> getDeputyPicUrl() {
            return deputyPicUrl;
        }

        public List<String> getDetailPicUrl() {
            return detailPicUrl;
        }

        public String getPrimaryPicUrl() {
            return primaryPicUrl;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public String getSpec() {
            return spec;
        }

        public String getStockNumber() {
            return stockNumber;
        }

        public void setAttributeParamList(List<SkuRequestAttribute> attributeParamList) {
            this.attributeParamList = attributeParamList;
        }

        public void setCategoryLabelId(String categoryLabelId) {
            this.categoryLabelId = categoryLabelId;
        }

        /**
         * skuId and specId are write-only here, with no matching getters.
         */
        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        /**
         * Same as the six-argument constructor but also sets categoryLabelId. The attribute list
         * still has to be set separately.
         */
        public Data(String stockNumber, String primaryPicUrl, List<String> deputyPicUrl,
                    List<String> detailPicUrl, String retailPrice, String spec, String categoryLabelId) {
            this.stockNumber = stockNumber;
            this.primaryPicUrl = primaryPicUrl;
            this.deputyPicUrl = deputyPicUrl;
            this.detailPicUrl = detailPicUrl;
            this.retailPrice = retailPrice;
            this.spec = spec;
            this.categoryLabelId = categoryLabelId;
        }
    }

}
