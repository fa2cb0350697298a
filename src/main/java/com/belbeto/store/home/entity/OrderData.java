/*
 * Holds one order for the store's order screens and turns raw stored values into display text.
 * Money amounts are kept as ints, a double or numeric strings, and each money getter scales them
 * with 100.0 at scale 2 through NumberUtils.divideScale and then formats them, adding a ¥ prefix
 * for most fields but not for coupon amounts. Time getters cut fixed character positions out of
 * date-time strings, and getDeliveryTime_HHmm compares a delivery time with a caller-supplied
 * server time to choose its wording. getItemType turns orderType, orderStatus and pickingStatus
 * into the view type used by a multi-item list adapter. getPackingFee and getProductPrice also
 * write a default back into their fields.
 */
package com.belbeto.store.home.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.DateUtils2;
import app.toast.NumberUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter2;

import java.util.List;

/**
 * 订单基本信息
 */
public class OrderData implements MultiItemEntity {
    /**
     * Kept as text, while couponFee, deliveryFee and similar amounts are ints; both kinds go
     * through the same divideScale-then-format path in their getters.
     */
    private String actualPrice;
    private double addressLat;
    private double addressLng;
    private Integer appFirstOrder;
    private String avatar;
    private int confirmDeliveryFlag;
    /**
     * Int money amounts like this one are checked for zero or negative in their getters, which
     * then return a fixed zero string without calling divideScale.
     */
    private int couponFee;
    private String createTime;
    private int deliveryDistance;
    private int deliveryFee;
    private int deliveryHaveNotHandle;
    private String deliveryMobile;
    private String deliveryName;
    private String deliveryNo;
    private int deliveryStatus;
    private String deliveryTime;
    private boolean deliveryTimeOut;
    private String deliveryUsername;
    private String detailInfo;
    private List<DetailProduct> detailProductList;
    private String expectDeliveryTime;
    private int freightActualPrice;
    private String freightPrice;
    private String getOrderTime;
    private int groupLeaderOrderFlag;
    private int lastOperateStatus;
    private String merchantCommission;
    private String mobile;
    private String nickname;
    private String nikeName;
    private String orderCancelTime;
    private String orderCompleteTime;
    private String orderId;
    private List<DetailProduct> orderProductList;
    private String orderSn;//订单编号
    private int orderStatus;
    private int orderType;
    private String packingFee;
    private String payMethod;
    private String payName;
    private String payTime;
    private String phoneNumber;
    private int pickingStatus;
    private String platformCommission;
    private String postscript;
    private String productPrice;
    private String redPacketPrice;
    private String remark;
    private String reserveTelephone;
    private double settledMerchantDeliveryFee;
    private String shopId;
    private String stringDeliveryTime;
    private String stringExpectDeliveryTime;
    private int toDeliveryOverTime;
    private int toDispatchOverTime;
    private int totalSkuNumber;
    private String updateName;
    private String updateTime;
    private int useCouponPrice;
    private List<String> useNoticeList;
    private String userName;
    private String vipAddress;
    private String vipId;

    public String getActualPrice() {
        // Unlike the other money getters there is no empty check here, so a null actualPrice makes
        // parseDouble throw NullPointerException and non-numeric text throws
        // NumberFormatException.
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(actualPrice), 100.0d, 2));
    }

    public double getAddressLat() {
        return this.addressLat;
    }

    public double getAddressLng() {
        return this.addressLng;
    }

    public Integer getAppFirstOrder() {
        return this.appFirstOrder;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getConfirmDeliveryFlag() {
        return this.confirmDeliveryFlag;
    }

    public String getCouponFee() {
        int couponFee = this.couponFee;
        // Coupon amounts come back without a ¥ prefix, unlike the fee getters, and zero or
        // negative gives "0.00".
        return couponFee <= 0 ? "0.00" : NumberFormatter2.formatFloor2(NumberUtils.divideScale(couponFee, 100.0d, 2));
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeliveryDistance() {
        int deliveryDistance = this.deliveryDistance;
        if (deliveryDistance <= 0) {
            return "0km";
        }
        // The divideScale result by 1000.0 is concatenated as is, with no formatFloor2 step, so
        // its text is that value's own string form.
        return NumberUtils.divideScale(deliveryDistance, 1000.0d, 2) + "km";
    }

    public String getDeliveryFee() {
        int deliveryFee = this.deliveryFee;
        if (deliveryFee <= 0) {
            return "¥0.00";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(deliveryFee, 100.0d, 2));
    }

    public int getDeliveryHaveNotHandle() {
        return this.deliveryHaveNotHandle;
    }

    public String getDeliveryMobile() {
        return this.deliveryMobile;
    }

    public String getDeliveryName() {
        return this.deliveryName;
    }

    public String getDeliveryNo() {
        return this.deliveryNo;
    }

    public int getDeliveryStatus() {
        return this.deliveryStatus;
    }

    public String getDeliveryTime() {
        // Non-empty text shorter than three characters makes substring throw; null or empty passes
        // through unchanged, and getDeliveryTime2 returns the untrimmed value.
        if (!TextUtils.isEmpty(this.deliveryTime)) {
            // 去掉末尾三位（秒）
            String deliveryTime = this.deliveryTime;
            return deliveryTime.substring(0, deliveryTime.length() - 3);
        }
        return this.deliveryTime;
    }

    public String getDeliveryTime2() {
        return this.deliveryTime;
    }

    /**
     * Builds the label from the deliveryTime argument, not the field, and uses serviceTime only as
     * the reference point for today and tomorrow.
     */
    public String getDeliveryTime_HHmm(String serviceTime, String deliveryTime) {
        if (TextUtils.isEmpty(deliveryTime)) {
            return "***";
        }
        // Positions 5 to 15 and 11 to 15 are read below, so text shorter than 16 characters gets
        // the *** placeholder instead of throwing.
        if (deliveryTime.length() < 16) {
            return "***";
        }
        // For pickingStatus 206 or 207 the day comparison is skipped and characters 5 to 15 are
        // returned without any wording.
        if (pickingStatus == 206 || pickingStatus == 207)
            return deliveryTime.substring(5, 16);

        // Both strings are parsed by DateUtils2 into milliseconds; isSameDayWithOffset with
        // offsets 0 and 1 then picks the today or tomorrow branch, and anything else takes the
        // last branch.
        long deliveryTimeTS = DateUtils2.getInstance().parseDateTimeToMillis(deliveryTime);
        long serviceTimeTS = DateUtils2.getInstance().parseDateTimeToMillis(serviceTime);

        boolean isToady = DateUtils2.getInstance().isSameDayWithOffset(deliveryTimeTS, 0, serviceTimeTS);
        boolean isTomorrow = DateUtils2.getInstance().isSameDayWithOffset(deliveryTimeTS, 1, serviceTimeTS);

        // orderType 0 gets the 预计…送达 wording (or only a 送达 suffix on other days), orderType 1 gets
        // the bare time, and any other orderType falls through to the empty string.
        if (isToady) {
            String time = deliveryTime.substring(11, 16);
            if (this.orderType == 0) return "预计" + time + "送达";
            if (this.orderType == 1) return time;
        } else if (isTomorrow) {
            String time = "明天" + deliveryTime.substring(11, 16);
            if (this.orderType == 0) return "预计" + time + "送达";
            if (this.orderType == 1) return time;
        } else {
            String time = deliveryTime.substring(5, 16);
            if (this.orderType == 0) return time + "送达";
            if (this.orderType == 1) return time;

        }
        return "";
    }

    public String getDeliveryUsername() {
        return this.deliveryUsername;
    }

    public String getDetailInfo() {
        return this.detailInfo;
    }

    public List<DetailProduct> getDetailProductList() {
        return this.detailProductList;
    }

    public String getExpectDeliveryTime() {
        // Same trimming as getDeliveryTime: the last three characters are cut from non-empty text,
        // so a value shorter than three characters throws.
        if (!TextUtils.isEmpty(this.expectDeliveryTime)) {
            String expectDeliveryTime = this.expectDeliveryTime;
            return expectDeliveryTime.substring(0, expectDeliveryTime.length() - 3);
        }
        return this.expectDeliveryTime;
    }

    public String getExpectDeliveryTime2() {
        return this.expectDeliveryTime;
    }

    public String getFreightActualPrice() {
        int freightActualPrice = this.freightActualPrice;
        if (freightActualPrice <= 0) {
            return "¥0.00";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(freightActualPrice, 100.0d, 2));
    }

    public String getFreightPrice() {
        // Returns a bare "0" with no ¥ when the text is empty, equals "0", or equals
        // freightActualPrice written as an int; this is a string comparison, so "500" with
        // freightActualPrice 500 gives "0" while "500.0" goes on to be formatted.
        if (TextUtils.isEmpty(this.freightPrice) || this.freightPrice.equals("0") || this.freightPrice.equals(String.valueOf(this.freightActualPrice))) {
            return "0";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(this.freightPrice), 100.0d, 2));
    }

    public String getGetOrderTime() {
        return this.getOrderTime;
    }

    public int getGroupLeaderOrderFlag() {
        return this.groupLeaderOrderFlag;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        // Only orderType 2 lets orderStatus 105, 106, 112 or 113 become the view type; orderType 2
        // with orderStatus 106 gives 106, while orderType 0 with orderStatus 106 falls through to
        // the line below.
        if (this.orderType == 2) {
            int orderStatus = this.orderStatus;
            if (orderStatus == 112 || orderStatus == 106 || orderStatus == 113 || orderStatus == 105) {
                return orderStatus;
            }
        }
        // orderStatus 111 maps to 300 whatever the orderType; every other case returns
        // pickingStatus, so order status codes and picking status codes share one view-type space
        // in the adapter.
        return this.orderStatus == 111 ? 300 : this.pickingStatus;
    }

    public int getLastOperateStatus() {
        return this.lastOperateStatus;
    }

    public String getMerchantCommission() {
        return this.merchantCommission;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getNikeName() {
        return this.nikeName;
    }

    public String getOrderCancelTime() {
        return this.orderCancelTime;
    }

    public String getOrderCompleteTime() {
        return this.orderCompleteTime;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public List<DetailProduct> getOrderProductList() {
        return this.orderProductList;
    }

    public String getOrderSn() {
        return this.orderSn;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public int getOrderType() {
        return this.orderType;
    }

    /**
     * Raw remark, possibly null or empty, whereas getRemark substitutes the 暂无 placeholder.
     */
    public String getOriginalRemark() {
        return this.remark;
    }

    public String getPackingFee() {
        // Writes "0" back into packingFee when it is empty, so this getter changes state and later
        // reads see "0"; non-empty non-numeric text still makes parseDouble throw.
        if (TextUtils.isEmpty(this.packingFee)) {
            this.packingFee = "0";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(this.packingFee), 100.0d, 2));
    }

    public String getPayMethod() {
        return this.payMethod;
    }

    public String getPayName() {
        return this.payName;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public int getPickingStatus() {
        return this.pickingStatus;
    }

    public String getPlatformCommission() {
        return this.platformCommission;
    }

    public String getPostscript() {
        return this.postscript;
    }

    public String getProductPrice() {
        // Same write-back of "0" as getPackingFee, applied to productPrice.
        if (TextUtils.isEmpty(this.productPrice)) {
            this.productPrice = "0";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(this.productPrice), 100.0d, 2));
    }

    public String getRedPacketPrice() {
        // A value that DecimalUtils.isPositive rejects gives "0.00" with no ¥ prefix; otherwise
        // the text is passed to fenToYuan.
        return !DecimalUtils.getInstance().isPositive(this.redPacketPrice) ? "0.00" : DecimalUtils.getInstance().fenToYuan(this.redPacketPrice + "");
    }

    public String getRemark() {
        return TextUtils.isEmpty(this.remark) ? "暂无" : this.remark;
    }

    public String getReserveTelephone() {
        return this.reserveTelephone;
    }

    public String getSettledMerchantDeliveryFee() {
        double settledMerchantDeliveryFee = this.settledMerchantDeliveryFee;
        // This amount is a double, so the check is against 0.0; zero or negative gives "¥0.00"
        // without calling divideScale.
        if (settledMerchantDeliveryFee <= 0.0d) {
            return "¥0.00";
        }
        return "¥" + NumberFormatter2.formatFloor2(NumberUtils.divideScale(settledMerchantDeliveryFee, 100.0d, 2));
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getStringDeliveryTime() {
        return this.stringDeliveryTime;
    }

    public String getStringExpectDeliveryTime() {
        return this.stringExpectDeliveryTime;
    }

    public int getToDeliveryOverTime() {
        return this.toDeliveryOverTime;
    }

    public int getToDispatchOverTime() {
        return this.toDispatchOverTime;
    }

    public int getTotalSkuNumber() {
        return this.totalSkuNumber;
    }

    public String getUpdateName() {
        return this.updateName;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUseCouponPrice() {
        int useCouponPrice = this.useCouponPrice;
        // Same shape as getCouponFee: no ¥ prefix, and "0.00" for zero or negative.
        return useCouponPrice <= 0 ? "0.00" : NumberFormatter2.formatFloor2(NumberUtils.divideScale(useCouponPrice, 100.0d, 2));
    }

    public List<String> getUseNoticeList() {
        return this.useNoticeList;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getVipAddress() {
        return this.vipAddress;
    }

    public String getVipId() {
        return this.vipId;
    }

    public boolean isDeliveryTimeOut() {
        return this.deliveryTimeOut;
    }

    public void setAppFirstOrder(Integer appFirstOrder) {
        this.appFirstOrder = appFirstOrder;
    }

    public void setConfirmDeliveryFlag(int confirmDeliveryFlag) {
        this.confirmDeliveryFlag = confirmDeliveryFlag;
    }

    public void setCouponFee(int couponFee) {
        this.couponFee = couponFee;
    }

    public void setGroupLeaderOrderFlag(int groupLeaderOrderFlag) {
        this.groupLeaderOrderFlag = groupLeaderOrderFlag;
    }

    public void setMerchantCommission(String merchantCommission) {
        this.merchantCommission = merchantCommission;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPlatformCommission(String platformCommission) {
        this.platformCommission = platformCommission;
    }

    public void setSettledMerchantDeliveryFee(double settledMerchantDeliveryFee) {
        this.settledMerchantDeliveryFee = settledMerchantDeliveryFee;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setUseCouponPrice(int useCouponPrice) {
        this.useCouponPrice = useCouponPrice;
    }
}
