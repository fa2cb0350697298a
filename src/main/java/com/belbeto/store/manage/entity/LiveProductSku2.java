/*
 * Holds one SKU for display, with its price stored as a whole number of hundredths. Each price
 * getter divides that number by 100 through NumberUtils.divideScale at scale 2, then formats the
 * result with NumberFormatter2.formatFloor2. The three price getters differ only in the ¥ prefix
 * and in a further division by ten.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.util.List;

public class LiveProductSku2 {

    /**
     * Private with no setter in this class. While it is 0 or negative, every price getter returns
     * an empty string instead of a number.
     */
    private long originalPrice;
    public String picUrl;//图片
    public String remark;//商品备注
    public String skuId;//商品id
    public String skuName;//商品标题
    public int skuType;//商品类型
    public List<LiveInstruction> templateVoList;//商品模板


    /**
     * Worked example: 1999 divided by 100.0 at scale 2 gives 19.99, which is formatted and then
     * prefixed with ¥.
     */
    public String getOriginalPrice() {
        if (originalPrice <= 0) return "";
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(originalPrice, 100.0, 2));
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Same conversion as getOriginalPrice but without the currency sign, for callers that add
     * their own label.
     */
    public String getPrice() {
        if (originalPrice <= 0) return "";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(originalPrice, 100.0, 2));
    }

    public String getPriceDiscount() {
        if (originalPrice <= 0) return "";
        // The division by 10 is long division, so the remainder is dropped before scaling: 1999
        // becomes 199, then 1.99. Prices from 1 to 9 pass the empty check but reduce to 0 here.
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(originalPrice / 10, 100.0, 2));
    }

    public String getRemark() {
        return remark;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuType() {
        return skuType;
    }

    public List<LiveInstruction> getTemplateVoList() {
        return templateVoList;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public void setTemplateVoList(List<LiveInstruction> templateVoList) {
        this.templateVoList = templateVoList;
    }
}
