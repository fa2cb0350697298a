/*
 * Holds the page number, page size and merchant id of a merchant's order page request; the class
 * has setters only.
 */
package com.belbeto.store.manage.entity.dto;

/** Request of a merchant's order page (shop/shopMerchant/queryMerchantOrderPage). */
public class VendorOrderDto {

    /**
     * These paging ints stay 0 until their setters run.
     */
    private int pageNum;
    private int pageSize;
    private String merchantId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
