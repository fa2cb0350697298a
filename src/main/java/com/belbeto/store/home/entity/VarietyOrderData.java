/*
 * Holds one order as received for a list screen and turns its stored integer amounts into display
 * strings. The int amount fields are coupon fee, the commissions, platform fee and predicted
 * profit. Each has a String getter that returns "0.00" for zero or negative values and otherwise
 * passes the value, with divisor 100.0 and scale 2, through NumberUtils.divideScale and then
 * NumberFormatter2.formatFloor2. Several also have a ...Value getter that gives the raw int.
 * Nested product lines carry per-SKU data, and getItemType hands orderStatus to the multi-type
 * adapter as the row's view type.
 */
package com.belbeto.store.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;
import java.util.List;

/**
 * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapters read
 * getItemType to pick a row layout.
 */
public class VarietyOrderData implements Serializable, MultiItemEntity {

    /**
     * Kept as a String, unlike the int amounts below; getActualPrice parses it again on every
     * call.
     */
    private String actualPrice;
    private int anchorCommision;
    private String avatar;
    private int couponFee;
    private String couponId;
    private String createTime;
    private String deliveryNo;
    private int deliveryStatus;
    private String deliveryTime;
    private boolean deliveryTimeOut;
    private String liveBroadcastId;
    private String mainOrderId;
    private int memberCommision;
    private String mobile;
    private String nickname;
    private String orderCompleteTime;
    private String orderId;
    private String orderSn;
    private int orderStatus;
    private int orderType;
    private String payTime;
    private int pickUpStatus;
    private String platCommision;
    private int platServiceFee;
    private String postscript;
    private int predictProfit;
    private String productId;
    private int productType;
    private int remainCommision;
    private String remark;
    private int shopCommision;
    private String shopHeadLogo;
    private String shopId;
    private double shopLat;
    private double shopLng;
    private String shopName;
    private String shopShort;
    private int totalSkuNumber;
    private String vipId;
    private String writeOffAddress;
    private String writeOffCode;
    private String writeOffEffectTime;
    private String writeOffExpiresTime;
    private String writeOffQrcode;
    private int isOldData;

    /**
     * Parses actualPrice with Double.parseDouble, so a null field throws NullPointerException and
     * non-numeric text throws NumberFormatException. Unlike the int getters there is no zero
     * guard, so a stored "0" still goes through divideScale and formatFloor2.
     */
    public String getActualPrice() {
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100.0,  2));
    }

    public String getAnchorCommision() {
        // Zero and negatives short-circuit to the literal "0.00", so a stored -50 shows as "0.00"
        // and the formatter never sees it; a stored 1234 goes in as divideScale(1234, 100.0, 2).
        return anchorCommision<=0?"0.00":NumberFormatter2.formatFloor2(NumberUtils.divideScale(anchorCommision, 100.0,  2));
    }

    /**
     * Raw stored int, for callers that compare or add amounts rather than show them.
     */
    public int getAnchorCommisionValue() {
        return anchorCommision;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCouponFee() {
        return couponFee<=0?"0.00":NumberFormatter2.formatFloor2(NumberUtils.divideScale(couponFee, 100.0,  2));
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public boolean isDeliveryTimeOut() {
        return deliveryTimeOut;
    }


    /**
     * setIsOldData is the only setter in the outer class, so isOldData is the one field other code
     * can change through a method.
     */
    public int getIsOldData() {
        return isOldData;
    }

    public void setIsOldData(int isOldData) {
        this.isOldData = isOldData;
    }

    public String getLiveBroadcastId() {
        return liveBroadcastId;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getMemberCommision() {
        return memberCommision<=0?"0.00":NumberFormatter2.formatFloor2(NumberUtils.divideScale(memberCommision, 100.0,  2));
    }

    public int getMemberCommisionValue() {
        return memberCommision;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPickUpStatus() {
        return pickUpStatus;
    }

    /**
     * Returned exactly as received, with none of the scaling or zero guard that the int commission
     * fields get.
     */
    public String getPlatCommision() {
        return platCommision;
    }

    public String getPlatServiceFee() {
        return platServiceFee<=0?"0.00":NumberFormatter2.formatFloor2(NumberUtils.divideScale(platServiceFee, 100.0,  2));
    }

    public int getPlatServiceFeeValue() {
        return platServiceFee;
    }

    public String getPostscript() {
        return postscript;
    }

    public String getPredictProfit() {
        // Same guard as the other amounts, so a loss stored as a negative number shows as "0.00"
        // rather than with a minus sign.
        return predictProfit<=0?"0.00":NumberFormatter2.formatFloor2(NumberUtils.divideScale(predictProfit, 100.0,  2));
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }


    public String getRemark() {
        return remark;
    }

    public String getShopCommision() {
        return shopCommision<=0?"0.00":NumberFormatter2.formatFloor2(NumberUtils.divideScale(shopCommision, 100.0,  2));
    }

    public int getShopCommisionValue() {
        return shopCommision;
    }

    public String getShopHeadLogo() {
        return shopHeadLogo;
    }

    public String getShopId() {
        return shopId;
    }

    public double getShopLat() {
        return shopLat;
    }

    public double getShopLng() {
        return shopLng;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    public int getTotalSkuNumber() {
        return totalSkuNumber;
    }

    public String getVipId() {
        return vipId;
    }

    public String getWriteOffAddress() {
        return writeOffAddress;
    }

    public String getWriteOffCode() {
        return writeOffCode;
    }

    public String getWriteOffEffectTime() {
        return writeOffEffectTime;
    }

    public String getWriteOffExpiresTime() {
        return writeOffExpiresTime;
    }

    public String getWriteOffQrcode() {
        return writeOffQrcode;
    }

    public List<DetailProductListBean> getDetailProductList() {
        return detailProductList;
    }

    /**
     * Per-SKU lines of this order; the getter hands back this list object itself, so changes made
     * through it affect the order, and it is null when never populated.
     */
    private List<DetailProductListBean> detailProductList;

    /**
     * One purchased SKU line. Its price fields are longs, and only retailPrice has a formatted
     * getter; the other prices come back as raw numbers.
     */
    public static class DetailProductListBean implements Serializable {

        private String orderId;
        private String picUrl;
        private String productId;

        public String getOrderId() {
            return orderId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getProductId() {
            return productId;
        }

        public String getRetailNumber() {
            return retailNumber;
        }

        public long getRetailTotalPrice() {
            return retailTotalPrice;
        }

        public String getShopSkuId() {
            return shopSkuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public long getTypePrice() {
            return typePrice;
        }

        public long getTypeTotalPrice() {
            return typeTotalPrice;
        }

        public int getTypeNumber() {
            return typeNumber;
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

        /**
         * Adds the "¥" prefix only to positive prices: 0 or -1 yields plain "0.00" with no symbol,
         * while 1999 is passed as divideScale(1999, 100.0, 2) and the result is prefixed.
         */
        public String getRetailPrice(){
            return retailPrice<=0?"0.00": "¥"+ NumberFormatter2.formatFloor2(NumberUtils.divideScale(retailPrice, 100.0, 2));
        }

        private String retailNumber;
        private long retailPrice;
        private long retailTotalPrice;
        private String shopSkuId;
        private String skuName;
        private String skuNo;
        private long typePrice;
        private long typeTotalPrice;
        private int typeNumber;
        private int skuNumber;
        private int skuType;
        private String spec;

    }

    /**
     * Each distinct orderStatus value therefore becomes a separate view type in the adapter, and
     * the int returned is the status number itself.
     */
    @Override
    public int getItemType() {
        return orderStatus;
    }
}
