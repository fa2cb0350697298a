/*
 * Wraps up to five DetailProduct sections of a product detail and converts them into SkuRequest or
 * SkuData objects. Each converter null-checks one section and returns null when it is missing;
 * otherwise it copies getter values field by field. getProductData reads productDetailVo and
 * getSkuRequestData reads productDetail, and both build a SkuRequest. getSkuData merges specDetail
 * with the pictures from specPicDetail, and getSkuData2 takes everything from shopSkuDetailVo.
 */
package com.belbeto.store.manage.entity;

import com.belbeto.store.home.entity.DetailProduct;

import java.io.Serializable;

public class DetailEty implements Serializable {
    private DetailProduct specDetail;//规格
    private DetailProduct specPicDetail;//图片
    /**
     * Source for getSkuRequestData, and returned as is by getProductDetail.
     */
    private DetailProduct productDetail;
    /**
     * Read only by getProductData, and no getter exposes it.
     */
    private DetailProduct productDetailVo;
    /**
     * Read only by getSkuData2, and no getter exposes it.
     */
    private DetailProduct shopSkuDetailVo;


    public SkuRequest getProductData() {
        if (productDetailVo == null) {
            return null;
        }
        // The twelve arguments are positional, so their order must match the SkuRequest
        // constructor exactly. getSkuRequestData passes them in the same order.
        return new SkuRequest(productDetailVo.getProductOrigin(), productDetailVo.getExpiryDate(), productDetailVo.getStorageMethod(),
                productDetailVo.getProductBrief(), productDetailVo.getCategoryPid(), productDetailVo.getShopId(), productDetailVo.getProductUnit(),
                productDetailVo.getProductName(), productDetailVo.getCategoryId(), productDetailVo.getExpiryUnit(),
                productDetailVo.getCategoryPName(), productDetailVo.getCategoryName());
    }

    public DetailProduct getProductDetail() {
        return productDetail;
    }

    public SkuData getSkuData() {
        if (specDetail == null) {
            return null;
        }
        SkuData skuData = new SkuData();
        skuData.setSkuName(specDetail.getSpec());
        skuData.setSkuPrice(specDetail.getRetailPrice2());
        skuData.setSkuNum(specDetail.getStockNumber());
        skuData.setVendorCategoryId(specDetail.getCategoryLabelId());
        skuData.setVendorCategory(specDetail.getCategoryLabelName());
        // Only specDetail was null-checked, so specPicDetail must be set whenever specDetail is,
        // because its picture getters are called directly.
        skuData.setPrimaryPic(specPicDetail.getPrimaryPicUrl());
        skuData.setDetailPic(specPicDetail.getDetailPicUrl());
        skuData.setDeputyList(specPicDetail.getDeputyPicUrl());
        return skuData;
    }

    public SkuData getSkuData2() {
        if (shopSkuDetailVo == null) {
            return null;
        }
        SkuData skuData = new SkuData();
        skuData.setSkuName(shopSkuDetailVo.getSpec());
        skuData.setSkuPrice(shopSkuDetailVo.getRetailPrice2());
        skuData.setSkuNum(shopSkuDetailVo.getStockNumber());
        skuData.setVendorCategoryId(shopSkuDetailVo.getCategoryLabelId());
        skuData.setVendorCategory(shopSkuDetailVo.getCategoryLabelName());
        skuData.setPrimaryPic(shopSkuDetailVo.getPrimaryPicUrl());
        skuData.setDetailPic(shopSkuDetailVo.getDetailPicUrl());
        skuData.setDeputyList(shopSkuDetailVo.getDeputyPicUrl());
        // Unlike getSkuData, this also copies skuId.
        skuData.setSkuId(shopSkuDetailVo.getSkuId());
        return skuData;
    }

    public SkuRequest getSkuRequestData() {
        if (productDetail == null) {
            return null;
        }

        return new SkuRequest(productDetail.getProductOrigin(), productDetail.getExpiryDate(), productDetail.getStorageMethod(),
                productDetail.getProductBrief(), productDetail.getCategoryPid(), productDetail.getShopId(), productDetail.getProductUnit(),
                productDetail.getProductName(), productDetail.getCategoryId(), productDetail.getExpiryUnit(), productDetail.getCategoryPName(),
                productDetail.getCategoryName());
    }

    public DetailProduct getSpecDetail() {
        return specDetail;
    }

    public DetailProduct getSpecPicDetail() {
        return specPicDetail;
    }
}
