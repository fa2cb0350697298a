/*
 * Gson-mapped record of one order as it arrives in JSON. It holds identifiers, integer amounts,
 * counters, status codes and time strings, plus a list of sub-orders in orderPinList. Each
 * sub-order carries its own payment, delivery and refund fields and a detailList of line items. A
 * few getters turn integer amounts into two-decimal display strings by dividing by 100, and the
 * nested getPayMethod turns a payment code into a label; every other getter returns the stored
 * value unchanged. The outer class is also a row type for a multi-item list adapter, with
 * getItemType answering with tabStatus. The outer class and both nested classes implement
 * Serializable, so the whole tree supports Java serialization.
 */
package com.belbeto.store.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import app.toast.NumberUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;
import java.util.List;

public class PinOrderData implements Serializable, MultiItemEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("orderSn")
    private String orderSn;
    @SerializedName("shopId")
    private String shopId;
    /**
     * Both ids are Strings at this level, while the nested OrderPinListBean binds its own pinActId
     * key to an int, so the same key has a different Java type one level down.
     */
    @SerializedName("pinActId")
    private String pinActId;
    @SerializedName("pinVipId")
    private String pinVipId;
    /**
     * These three totals are returned raw by their getters, with no division by 100, unlike
     * actualPriceSum and cancelSum, whose getters format them as money strings.
     */
    @SerializedName("totalOrderPrice")
    private int totalOrderPrice;
    @SerializedName("totalActualPrice")
    private int totalActualPrice;
    @SerializedName("totalPackingFee")
    private int totalPackingFee;
    /**
     * No setter exists, so only deserialization fills it; getActualPriceSum reports it as a
     * two-decimal string after dividing by 100.
     */
    @SerializedName("actualPriceSum")
    private int actualPriceSum;

    /**
     * 退款中关联团购活动子单的数量
     */
    @SerializedName("refundingNum")
    private int refundingNum;

    /**
     * 已退款关联团购活动子单的数量
     */
    @SerializedName("refundedNum")
    private int refundedNum;

    /**
     * 退款取消的金额，单位:分
     */
    @SerializedName("cancelSum")
    private int cancelSum;

    /**
     * Public with no getter or setter, so other code reads and writes it directly; Gson still
     * fills it from the cancelNum key.
     */
    @SerializedName("cancelNum")
    public int cancelNum;

    /**
     * 实际达成团购数
     */
    @SerializedName("actualGroupNum")
    private int actualGroupNum;

    /**
     * 剩余已拼数
     */
    @SerializedName("remainingGroupNum")
    private int remainingGroupNum;

    /**
     * 已拼成功数
     */
    @SerializedName("groupSuccessNum")
    private int groupSuccessNum;

    /**
     * finishedNum, packNum, pickUpNum and sharingNum follow the same pattern: public, with no
     * accessors, filled by Gson from keys of the same names.
     */
    @SerializedName("finishedNum")
    public int finishedNum;

    @SerializedName("packNum")
    public int packNum;

    @SerializedName("pickUpNum")
    public int pickUpNum;

    @SerializedName("sharingNum")
    public int sharingNum;

    /**
     * 拼团状态
     */
    @SerializedName("orderStatus")
    private int orderStatus;

    /**
     * 拼团结果
     */
    @SerializedName("pinResult")
    private int pinResult;
    /**
     * 拼团结果触发时间
     */
    @SerializedName("pinResultTime")
    private String pinResultTime;

    /**
     * 订单完成时间
     */
    @SerializedName("orderCompleteTime")
    private String orderCompleteTime;

    /**
     * 修改人员ID
     */
    @SerializedName("updateUid")
    private String updateUid;

    /**
     * 更新时间
     */
    @SerializedName("updateTime")
    private String updateTime;

    /**
     * skuSum字段，订单中拼主子单中子单数量
     */
    @SerializedName("skuSum")
    private int skuSum;

    /**
     * sku名称
     */
    @SerializedName("skuName")
    private String skuName;

    /**
     * 创建人员ID
     */
    @SerializedName("createUid")
    private String createUid;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private String createTime;

    /**
     * 拼团生效时间
     */
    @SerializedName("startTime")
    private String startTime;

    /**
     * 拼团失效时间
     */
    @SerializedName("endTime")
    private String endTime;

    /**
     * 倒计时
     */
    @SerializedName("countdownTime")
    private long countdownTime;

    /**
     * 店名
     */
    @SerializedName("shopShort")
    private String shopShort;

    /**
     * The nested OrderPinListBean declares its own shopType, so each sub-order carries a value
     * independent of this one.
     */
    @SerializedName("shopType")
    private int shopType;

    private int tabStatus;

    /**
     * The getter hands back this same list reference, not a copy, so changes a caller makes to it
     * show up in this object; it stays null when the JSON has no orderPinList key.
     */
    @SerializedName("orderPinList")
    private List<OrderPinListBean> orderPinList;

    public int getActualGroupNum() {
        return actualGroupNum;
    }

    /**
     * Divides the stored integer by 100.0 at scale 2 and passes the quotient to
     * NumberFormatter2.formatFloor2 for display; for example, 12345 gives a quotient of 123.45
     * before formatting.
     */
    public String getActualPriceSum() {
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(actualPriceSum, 100.0, 2));
    }

    /**
     * Picks one of three formats for the cancelled amount, which the field comment gives in fen: a
     * fixed zero string, a value scaled by one million with a "w" suffix, or the same
     * divide-by-100 format that getActualPriceSum uses.
     */
    public String getCancelSum() {
        // Zero and negative sums both return the literal "0.00" without calling any formatter, so
        // a negative value is never shown as negative.
        if (cancelSum <= 0) {
            return "0.00";
        }

        // At 1000000 or more, the value is divided by one million rather than by 100; for example,
        // 2345678 goes this way with a quotient of 2.345678, and DecimalUtils is asked for scale 2
        // with rounding down before "w" is appended.
        if (cancelSum >= 1000000) {
            // Both operands go in as strings, with cancelSum turned into text by concatenation,
            // because divideRoundDown is called here with String arguments and not with ints.
            return DecimalUtils.getInstance().divideRoundDown(cancelSum + "", "1000000", 2) + "w";
        } else {
            // Values from 1 to 999999 take this path; for example, 4599 is divided by 100.0 to
            // give 45.99, which formatFloor2 then formats.
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(cancelSum, 100.0, 2));
        }
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGroupSuccessNum() {
        return groupSuccessNum;
    }

    public String getId() {
        return id;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public List<OrderPinListBean> getOrderPinList() {
        return orderPinList;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPinActId() {
        return pinActId;
    }

    public int getPinResult() {
        return pinResult;
    }

    public String getPinResultTime() {
        return pinResultTime;
    }

    public String getPinVipId() {
        return pinVipId;
    }

    public int getRefundedNum() {
        return refundedNum;
    }

    public int getRefundingNum() {
        return refundingNum;
    }

    public int getRemainingGroupNum() {
        return remainingGroupNum;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopShort() {
        return shopShort;
    }

    public int getShopType() {
        return shopType;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuSum() {
        return skuSum;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTabStatus() {
        return tabStatus;
    }

    public int getTotalActualPrice() {
        return totalActualPrice;
    }

    public int getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public int getTotalPackingFee() {
        return totalPackingFee;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setActualGroupNum(int actualGroupNum) {
        this.actualGroupNum = actualGroupNum;
    }

    public void setCancelSum(int cancelSum) {
        this.cancelSum = cancelSum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupSuccessNum(int groupSuccessNum) {
        this.groupSuccessNum = groupSuccessNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public void setOrderPinList(List<OrderPinListBean> orderPinList) {
        this.orderPinList = orderPinList;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPinActId(String pinActId) {
        this.pinActId = pinActId;
    }

    public void setPinResult(int pinResult) {
        this.pinResult = pinResult;
    }

    public void setPinResultTime(String pinResultTime) {
        this.pinResultTime = pinResultTime;
    }

    public void setPinVipId(String pinVipId) {
        this.pinVipId = pinVipId;
    }

    public void setRefundedNum(int refundedNum) {
        this.refundedNum = refundedNum;
    }

    public void setRefundingNum(int refundingNum) {
        this.refundingNum = refundingNum;
    }

    public void setRemainingGroupNum(int remainingGroupNum) {
        this.remainingGroupNum = remainingGroupNum;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuSum(int skuSum) {
        this.skuSum = skuSum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTabStatus(int tabStatus) {
        this.tabStatus = tabStatus;
    }

    public void setTotalActualPrice(int totalActualPrice) {
        this.totalActualPrice = totalActualPrice;
    }

    public void setTotalOrderPrice(int totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

    public void setTotalPackingFee(int totalPackingFee) {
        this.totalPackingFee = totalPackingFee;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    /**
     * Reads the field declared below, which is bound to the JSON key mainDeliveryNo, not to
     * deliveryNo.
     */
    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    /**
     * sku图片
     */
    @SerializedName("picUrl")
    private String picUrl;

    /**
     * Because of this key, the value is kept apart from OrderPinListBean.deliveryNo, which is
     * bound to the plain deliveryNo key of each sub-order.
     */
    @SerializedName("mainDeliveryNo")
    private String deliveryNo;

    /**
     * Part of the adapter library's MultiItemEntity contract; the adapter calls this to choose the
     * row layout, and the answer is whatever tabStatus holds, 0 until setTabStatus is called.
     */
    @Override
    public int getItemType() {
        return tabStatus;
    }

    /**
     * One sub-order within orderPinList. Amounts are stored as integers, and getActualPrice and
     * getPackingFee divide them by 100 for display, but actualPrice arrives as a String.
     */
    public static class OrderPinListBean implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("orderSn")
        private String orderSn;
        /**
         * An int here, although the outer class keeps pinActId as a String.
         */
        @SerializedName("pinActId")
        private int pinActId;
        @SerializedName("pinMainId")
        private String pinMainId;
        /**
         * Public, so other code reads it directly; it holds the sub-order's own delivery number,
         * separate from the outer mainDeliveryNo.
         */
        @SerializedName("deliveryNo")
        public String deliveryNo;
        public String pinResultTime;
        @SerializedName("remark")
        private String remark;
        @SerializedName("vipId")
        private String vipId;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("vipNickname")
        private String vipNickname;
        @SerializedName("vipAvatar")
        private String vipAvatar;
        @SerializedName("groupLeaderOrderFlag")
        private int groupLeaderOrderFlag;
        @SerializedName("leaderShareId")
        private String leaderShareId;
        @SerializedName("orderStatus")
        private int orderStatus;
        @SerializedName("payStatus")
        private int payStatus;
        @SerializedName("payTime")
        private String payTime;
        @SerializedName("payMethod")
        private String payMethod;
        @SerializedName("deliveryStatus")
        private int deliveryStatus;
        @SerializedName("deliveryTime")
        private String deliveryTime;
        @SerializedName("skuNum")
        private int skuNum;
        @SerializedName("orderPrice")
        private int orderPrice;
        /**
         * Stored as a String while the other amounts are int; getActualPrice parses it, and no
         * setter is provided.
         */
        @SerializedName("actualPrice")
        private String actualPrice;
        /**
         * Kept in integer form; setPackingFee takes an int, while getPackingFee returns a
         * formatted String divided by 100.
         */
        @SerializedName("packingFee")
        private int packingFee;
        @SerializedName("platformCommission")
        private int platformCommission;
        @SerializedName("merchantCommission")
        private int merchantCommission;
        @SerializedName("buyType")
        private int buyType;

        /**
         * 退款类型
         */
        @SerializedName("refundType")
        private int refundType;
        /**
         * 退款原因
         */
        @SerializedName("refundReason")
        private String refundReason;
        /**
         * 申请退款时间
         */
        @SerializedName("applyRefundTime")
        private String applyRefundTime;

        @SerializedName("areaId")
        private String areaId;
        @SerializedName("cityId")
        private String cityId;
        @SerializedName("provinceId")
        private String provinceId;
        @SerializedName("writeOffQrcode")
        private String writeOffQrcode;
        @SerializedName("writeOffCode")
        private String writeOffCode;
        @SerializedName("createUid")
        private String createUid;
        @SerializedName("createTime")
        private String createTime;
        /**
         * An int here, although the outer class stores updateUid as a String.
         */
        @SerializedName("updateUid")
        private int updateUid;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("version")
        private int version;
        @SerializedName("orderCompleteTime")
        private String orderCompleteTime;
        @SerializedName("cancelTime")
        private String cancelTime;
        @SerializedName("timeOutAutoReceiptTime")
        private String timeOutAutoReceiptTime;
        @SerializedName("settledMerchantDeliveryFee")
        private int settledMerchantDeliveryFee;
        @SerializedName("refundTime")
        private String refundTime;
        /**
         * An int here, although the outer class stores shopId as a String.
         */
        @SerializedName("shopId")
        private int shopId;
        @SerializedName("shopShort")
        private String shopShort;
        @SerializedName("shopType")
        private int shopType;
        @SerializedName("joinShopId")
        private String joinShopId;
        /**
         * The line items of this sub-order; the getter returns the same list reference, and the
         * list stays null when the key is absent.
         */
        @SerializedName("detailList")
        private List<DetailListBean> detailList;

        /**
         * Starts at 1. Gson builds this class through its implicit no-arg constructor, so the
         * initializer runs and the value stays 1 unless the JSON carries an isSelect key or
         * setIsSelect is called.
         */
        private int isSelect = 1;

        public String getActualPrice() {
            // Double.parseDouble throws NullPointerException on a null actualPrice and
            // NumberFormatException on text that is not a number, so the field must hold digits;
            // for example, "2599" becomes 2599.0, then 25.99 after division by 100.0 at scale 2,
            // and that goes to formatFloor2.
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100.0, 2));
        }

        public String getApplyRefundTime() {
            return applyRefundTime;
        }

        public String getAreaId() {
            return areaId;
        }

        public int getBuyType() {
            return buyType;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUid() {
            return createUid;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public int getGroupLeaderOrderFlag() {
            return groupLeaderOrderFlag;
        }

        public String getId() {
            return id;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public String getJoinShopId() {
            return joinShopId;
        }

        public String getLeaderShareId() {
            return leaderShareId;
        }

        public int getMerchantCommission() {
            return merchantCommission;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderCompleteTime() {
            return orderCompleteTime;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPackingFee() {
            // Same conversion as getActualPrice but from an int, so no parsing can fail; for
            // example, 150 gives 1.5 before formatting.
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(packingFee, 100.0, 2));
        }

        /**
         * Turns the stored payment-method code into a display label for the codes listed in the
         * comment below, and otherwise returns a placeholder or the raw code.
         */
        public String getPayMethod() {
//            01工银e支付 02微信支付 03支付宝支付 04预付卡支付 05转账 06二维码主扫支付 07POS支付 08e支付有协议小额免密 09微信线下支付 10会员卡小额免密 11支付宝线下支付 12二维码被扫支付 13合作方钱包支付 99其他
            if (payMethod == null) {
                // A missing payMethod shows as "--" and never reaches the switch, where a null
                // would throw NullPointerException.
                return "--";
            }
            // The String switch compares whole strings by equals, so codes must be two digits with
            // a leading zero; for example, "1" matches no case and falls through to the raw
            // return.
            switch (payMethod) {

                case "01":
                    return "工银e支付";

                case "02":
                    return "微信支付";

                case "03":
                    return "支付宝";

                case "04":
                    return "预付卡";

                case "05":
                    return "转账";

                case "06":
                    return "二维码主扫支付";

                case "07":
                    return "POS支付";

                case "08":
                    return "e支付有协议小额免密";

                case "09":
                    return "微信线下支付";

                case "10":
                    return "会员卡小额免密";

                case "11":
                    return "支付宝线下支付";

                case "12":
                    return "二维码被扫支付";

                case "13":
                    return "合作方钱包支付";

                case "99":
                    return "其他";
            }
            // Codes outside the listed set, including the empty string, are returned unchanged
            // instead of being mapped to a label.
            return payMethod;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPinActId() {
            return pinActId;
        }

        public String getPinMainId() {
            return pinMainId;
        }

        public int getPlatformCommission() {
            return platformCommission;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public int getRefundType() {
            return refundType;
        }

        public String getRemark() {
            return remark;
        }

        public int getSettledMerchantDeliveryFee() {
            return settledMerchantDeliveryFee;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopShort() {
            return shopShort;
        }

        public int getShopType() {
            return shopType;
        }

        public int getSkuNum() {
            return skuNum;
        }

        public String getTimeOutAutoReceiptTime() {
            return timeOutAutoReceiptTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUid() {
            return updateUid;
        }

        public int getVersion() {
            return version;
        }

        public String getVipAvatar() {
            return vipAvatar;
        }

        public String getVipId() {
            return vipId;
        }

        public String getVipNickname() {
            return vipNickname;
        }

        public String getWriteOffCode() {
            return writeOffCode;
        }

        public String getWriteOffQrcode() {
            return writeOffQrcode;
        }

        public void setApplyRefundTime(String applyRefundTime) {
            this.applyRefundTime = applyRefundTime;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public void setGroupLeaderOrderFlag(int groupLeaderOrderFlag) {
            this.groupLeaderOrderFlag = groupLeaderOrderFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public void setJoinShopId(String joinShopId) {
            this.joinShopId = joinShopId;
        }

        public void setLeaderShareId(String leaderShareId) {
            this.leaderShareId = leaderShareId;
        }

        public void setMerchantCommission(int merchantCommission) {
            this.merchantCommission = merchantCommission;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderCompleteTime(String orderCompleteTime) {
            this.orderCompleteTime = orderCompleteTime;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPackingFee(int packingFee) {
            this.packingFee = packingFee;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPinActId(int pinActId) {
            this.pinActId = pinActId;
        }

        public void setPinMainId(String pinMainId) {
            this.pinMainId = pinMainId;
        }

        public void setPlatformCommission(int platformCommission) {
            this.platformCommission = platformCommission;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettledMerchantDeliveryFee(int settledMerchantDeliveryFee) {
            this.settledMerchantDeliveryFee = settledMerchantDeliveryFee;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopShort(String shopShort) {
            this.shopShort = shopShort;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }

        public void setTimeOutAutoReceiptTime(String timeOutAutoReceiptTime) {
            this.timeOutAutoReceiptTime = timeOutAutoReceiptTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(int updateUid) {
            this.updateUid = updateUid;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setVipAvatar(String vipAvatar) {
            this.vipAvatar = vipAvatar;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }

        public void setVipNickname(String vipNickname) {
            this.vipNickname = vipNickname;
        }

        public void setWriteOffCode(String writeOffCode) {
            this.writeOffCode = writeOffCode;
        }

        public void setWriteOffQrcode(String writeOffQrcode) {
            this.writeOffQrcode = writeOffQrcode;
        }

        /**
         * One line item of a sub-order. Gson fills its private fields by reflection, and the class
         * declares no accessors, so outside code can read only the public optionList.
         */
        public static class DetailListBean implements Serializable {

            @SerializedName("id")
            private String id;
            @SerializedName("orderPinId")
            private String orderPinId;
            @SerializedName("pinActId")
            private String pinActId;
            @SerializedName("pinActSkuId")
            private String pinActSkuId;
            @SerializedName("skuNum")
            private int skuNum;
            @SerializedName("skuJson")
            private String skuJson;
            /**
             * An int here, although the parent OrderPinListBean keeps actualPrice as a String.
             */
            @SerializedName("actualPrice")
            private int actualPrice;
            @SerializedName("orderPrice")
            private int orderPrice;
            @SerializedName("retailPrice")
            private int retailPrice;
            @SerializedName("createUid")
            private String createUid;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("updateUid")
            private int updateUid;
            @SerializedName("updateTime")
            private String updateTime;
            /**
             * Public, so it is read directly; it stays null when the JSON has no optionList key.
             */
            @SerializedName("optionList")
            public List<String> optionList;
        }
    }
}
