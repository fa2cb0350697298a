/*
 * Links a campaign SKU to its shop and product. PinListAdapter reads skuName and
 * pinSkuJsonDto.picUrl from it.
 */
package com.belbeto.store.pin.bean;

public class PinActSkuDTOBean {

    public String id;
    public String pinActId;
    public PinSkuJsonDtoBean pinSkuJsonDto;
    public String shopId;
    public String skuId;
    public String skuName;
}
