/*
 * Groups the delivery-fee settings for orders: a list of base fee ranges, a merchant's extra
 * delivery info, an over-order rule and a send-out price. The list getter returns the stored list
 * itself, or null when unset.
 */
package com.belbeto.store.manage.entity;

import com.belbeto.store.manage.entity.dto.DeliveryFeeRangeNewDto;

import java.util.List;

public class OrderDeliveryFeeBean {

    private List<DeliveryFeeRangeNewDto> baseList;
    private MerchantExtraDeliveryInfo merchantDeliveryVo;
    private OverOrderDeliveryFeeBean overOrderDelivery;
    /**
     * Has a getter but no setter in this class, so it reads 0 unless filled by other means.
     */
    private long sendOutPrice;

    public List<DeliveryFeeRangeNewDto> getBaseList() {
        return baseList;
    }

    public MerchantExtraDeliveryInfo getMerchantDeliveryVo() {
        return merchantDeliveryVo;
    }

    public OverOrderDeliveryFeeBean getOverOrderDelivery() {
        return overOrderDelivery;
    }

    public long getSendOutPrice() {
        return sendOutPrice;
    }

    public void setBaseList(List<DeliveryFeeRangeNewDto> baseList) {
        this.baseList = baseList;
    }

    public void setMerchantDeliveryVo(MerchantExtraDeliveryInfo merchantDeliveryVo) {
        this.merchantDeliveryVo = merchantDeliveryVo;
    }

    public void setOverOrderDelivery(OverOrderDeliveryFeeBean overOrderDelivery) {
        this.overOrderDelivery = overOrderDelivery;
    }
}
