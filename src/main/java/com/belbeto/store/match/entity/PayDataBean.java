/*
 * Payment data shapes: public order fields, a request whose order id and form type are fixed at
 * construction with an optional order type, and a read-only response carrying expiry, image URL,
 * order price and pay code as strings.
 */
package com.belbeto.store.match.entity;

public class PayDataBean {
    public String orderId;
    public int orderType;
    public String payMethod;
    public String payTypeId;

    public static class PayRequestData {

        /**
         * Final and set once by the constructor, so a request can't be re-pointed at another
         * order.
         */
        private final String orderId;
        private final int formType;

        public int getFormType ( ) {
            return formType;
        }

        public String getOrderId ( ) {
            return orderId;
        }

        public PayRequestData (String orderId, int formType) {
            this.orderId = orderId;
            this.formType = formType;
        }

        /** A request that also names the kind of order paid (e.g. 11 for a partner change). */
        public PayRequestData (String orderId, int formType, int orderType) {
            // Chains to the two-argument constructor, which Java requires as the first statement,
            // then sets orderType.
            this(orderId, formType);
            this.orderType = orderType;
        }

        /**
         * Not final, so the two-argument constructor leaves it at 0.
         */
        private int orderType;
    }

    public static class PayResponseData {

        private String expireTime;
        private String imgUrl;
        private String liveStartTime;
        private String nativePayCode;
        private String orderId;
        private String orderPrice;
        private String taskPlaceAddr;
        private String title;

        public String getExpireTime ( ) { return expireTime; }

        public String getImgUrl ( ) { return imgUrl; }

        public String getLiveStartTime ( ) { return liveStartTime; }

        public String getNativePayCode ( ) { return nativePayCode; }

        public String getOrderId ( ) { return orderId; }

        public String getOrderPrice ( ) { return orderPrice; }

        public String getTaskPlaceAddr ( ) { return taskPlaceAddr; }

        public String getTitle ( ) { return title; }
    }
}
