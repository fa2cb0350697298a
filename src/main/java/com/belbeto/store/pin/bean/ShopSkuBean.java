/*
 * Minimal shop SKU summary: id, picture URL, name and an int retail price.
 */
package com.belbeto.store.pin.bean;

public class ShopSkuBean {

    public String id;
    public String picUrl;
    public int retailPrice;
    public String skuName;
}
