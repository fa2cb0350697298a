/*
 * Holds one page of an order list, with the paging counters and flags on the outer class and a
 * list of OrderList rows. Each row keeps money amounts as raw numbers. Getters divide those
 * amounts by 100 through NumberUtils.divideScale at scale 2 and format the result with
 * NumberUtils.formatTwoDecimal, returning "0.00" for missing input. Ids, times and type codes pass
 * through unchanged. Rows implement MultiItemEntity, so a multi-type list adapter reads
 * getItemType, which is the order type, to choose a row layout.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.toast.NumberUtils;

import java.util.List;

/**
 * Nothing here derives one paging field from another, so hasNextPage, isLastPage, pages and the
 * navigate values are returned exactly as set and stay consistent only if the caller sets them
 * consistently.
 */
public class OrderListBean {

    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * Backs two getter/setter pairs, isFirstPage/setFirstPage and isIsFirstPage/setIsFirstPage, so
     * either name reads or writes this one flag; isLastPage below is shared the same way.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    private int size;
    private int startRow;
    private int total;
    /**
     * Rows of this page; null unless setList is called, and getList returns this same list
     * reference, so changes made through it affect the bean.
     */
    private List<OrderList> list;

    public int getEndRow() {
        return endRow;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }


    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderList> getList() {
        return list;
    }

    public void setList(List<OrderList> list) {
        this.list = list;
    }


    /**
     * One order row whose amounts are kept in their stored unit and scaled only on read. Setters
     * take the raw value and getters return display strings. The string-typed rates and plan price
     * are parsed with Double.parseDouble, which throws NumberFormatException on non-numeric text.
     */
    public static class OrderList implements MultiItemEntity {

        private Double actualPrice;
        /**
         * Unlike the nullable Double amounts, this is an int, so an unset fee reads as 0 and
         * displays as "0.00".
         */
        private int bankFee;
        private Double deliveryFee;
        private int deliveryFeeGatherType;
        private String groupSuccessTime;
        private String id;
        private boolean isJoin;
        private Double merchantCommission;
        private String orderSn;
        private int orderType;
        private String payTime;
        private int peopleNum;
        private String pinMainId;
        private String pinResultTime;
        private String planPrice;
        private Double serviceFee;
        private int settleStatus;
        private Double settlePrice;
        private String settleTime;
        private Double settledMerchantDeliveryFee;
        private String shopShort;
        private int type;
        private Double couponPackagePrice;
        /**
         * Public, like platformRate, tradeAmount and tradeOrderStatus, so other code can assign
         * these directly and skip the setters; the getters for the two rate fields still parse and
         * scale whatever was assigned.
         */
        public String bankRate;
        public String platformRate;
        private int bankType;
        public int tradeAmount;
        public int tradeOrderStatus;

        public String getActualPrice() {
            // A null, zero or negative amount returns "0.00" without reaching the division.
            // Otherwise a stored 1234.0 is divided by 100 to 12.34 and then formatted to two
            // decimals.
            if (actualPrice == null || actualPrice <= 0) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(actualPrice, 100D, 2));
        }

        public String getBankFee() {
            // The fee is shown as a deduction: a positive value gets a leading minus, so 250 is
            // scaled to 2.50 and returned as "-" followed by the formatted digits. Zero or a
            // negative value gives an unsigned "0.00".
            if (bankFee <= 0) {
                return "0.00";
            }
            return "-" + NumberUtils.formatTwoDecimal(NumberUtils.divideScale(bankFee, 100D, 2));
        }

        public String getBankRate() {
            // Null or empty text gives "0.00". Otherwise the text is parsed to a double and scaled
            // like the amounts, so "60" becomes 0.6 before formatting. Unparseable text throws
            // here, on read, not when it is assigned.
            if (bankRate == null || TextUtils.isEmpty(bankRate)) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(bankRate), 100D, 2));
        }

        public int getBankType() {
            return bankType;
        }

        /**
         * Returned raw and possibly null, unlike the other amounts, so callers must scale it and
         * check it for null themselves.
         */
        public Double getCouponPackagePrice() {
            return couponPackagePrice;
        }

        public String getDeliveryFee() {
            if (deliveryFee == null || deliveryFee <= 0) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(deliveryFee, 100D, 2));
        }

        public int getDeliveryFeeGatherType() {
            return deliveryFeeGatherType;
        }


        public String getGroupSuccessTime() {
            return groupSuccessTime;
        }

        public String getId() {
            return id;
        }

        public boolean getIsJoin() {
            return isJoin;
        }

        @Override
        public int getItemType() {
            return orderType;
        }

        public String getMerchantCommission() {
            if (merchantCommission == null || merchantCommission <= 0) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(merchantCommission, 100D, 2));
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public String getPinMainId() {
            return pinMainId;
        }

        public String getPinResultTime() {
            return pinResultTime;
        }

        public String getPlanPrice() {
            // Same null/empty guard, parsing and scaling as getBankRate; a non-numeric plan price
            // throws NumberFormatException.
            if (planPrice == null || TextUtils.isEmpty(planPrice)) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(planPrice), 100D, 2));
        }

        public String getPlatformRate() {
            if (platformRate == null || TextUtils.isEmpty(platformRate)) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble(platformRate), 100D, 2));
        }

        public String getServiceFee() {
            if (serviceFee == null || serviceFee <= 0) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(serviceFee, 100D, 2));
        }

        public String getSettlePrice() {
            // Unlike the other amounts, a negative settlement keeps its sign; only null or exactly
            // zero gives "0.00".
            if (settlePrice == null || settlePrice == 0) return "0.00";
            else if (settlePrice < 0) {
                // The minus is stripped from the Double's text, the rest is re-parsed, scaled and
                // formatted, and the minus is put back in front. For -250.0 the text is "-250.0",
                // substring(1) leaves "250.0", which is divided by 100 to 2.50 and formatted, and
                // the result is "-" plus that string.
                return "-" + NumberUtils.formatTwoDecimal(NumberUtils.divideScale(Double.parseDouble((settlePrice.toString()).substring(1, settlePrice.toString().length())), 100D, 2));
            } else return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(settlePrice, 100D, 2));
        }

        public int getSettleStatus() {
            return settleStatus;
        }


        public String getSettleTime() {
            return settleTime;
        }

        public String getSettledMerchantDeliveryFee() {
            // A null or non-positive fee gives "0.00"; otherwise it is divided by 100 and
            // formatted like the other amounts.
            if (settledMerchantDeliveryFee == null || settledMerchantDeliveryFee <= 0) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(settledMerchantDeliveryFee, 100D, 2));

        }

        public String getShopShort() {
            return shopShort;
        }

        public int getType() {
            return type;
        }

        public void setActualPrice(Double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setBankFee(int bankFee) {
            this.bankFee = bankFee;
        }

        public void setBankRate(String bankRate) {
            this.bankRate = bankRate;
        }

        public void setBankType(int bankType) {
            this.bankType = bankType;
        }

        public void setCouponPackagePrice(Double couponPackagePrice) {
            this.couponPackagePrice = couponPackagePrice;
        }

        public void setDeliveryFee(Double deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setDeliveryFeeGatherType(int deliveryFeeGatherType) {
            this.deliveryFeeGatherType = deliveryFeeGatherType;
        }

        public void setGroupSuccessTime(String groupSuccessTime) {
            this.groupSuccessTime = groupSuccessTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }

        public void setMerchantCommission(Double merchantCommission) {
            this.merchantCommission = merchantCommission;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public void setPinMainId(String pinMainId) {
            this.pinMainId = pinMainId;
        }

        public void setPinResultTime(String pinResultTime) {
            this.pinResultTime = pinResultTime;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public void setPlatformRate(String platformRate) {
            this.platformRate = platformRate;
        }

        public void setServiceFee(Double serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setSettlePrice(Double settlePrice) {
            this.settlePrice = settlePrice;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        public void setSettledMerchantDeliveryFee(Double settledMerchantDeliveryFee) {
            this.settledMerchantDeliveryFee = settledMerchantDeliveryFee;
        }

        public void setShopShort(String shopShort) {
            this.shopShort = shopShort;
        }

        public void setType(int type) {
            this.type = type;
        }


    }


}
