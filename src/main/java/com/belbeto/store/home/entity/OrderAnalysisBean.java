/*
 * Groups order statistics from Gson into four blocks, fail, finish, inOrder and overview, that
 * share one nested shape. Each block keeps every value as a string: the three amount getters
 * divide and format theirs for display, while the count getters return the raw text.
 */
package com.belbeto.store.home.entity;

import app.toast.NumberUtils;
import com.google.gson.annotations.SerializedName;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class OrderAnalysisBean implements Serializable {

    @SerializedName("fail")
    private InOrderBean fail;
    @SerializedName("finish")
    private InOrderBean finish;
    @SerializedName("inOrder")
    private InOrderBean inOrder;
    @SerializedName("overview")
    private InOrderBean overview;


    public InOrderBean getFail() {
        return fail;
    }

    public InOrderBean getFinish() {
        return finish;
    }

    public InOrderBean getInOrder() {
        return inOrder;
    }

    public InOrderBean getOverview() {
        return overview;
    }

    public void setFail(InOrderBean fail) {
        this.fail = fail;
    }

    public void setFinish(InOrderBean finish) {
        this.finish = finish;
    }

    public void setInOrder(InOrderBean inOrder) {
        this.inOrder = inOrder;
    }

    public void setOverview(InOrderBean overview) {
        this.overview = overview;
    }

    /**
     * Holds one block's figures. Any of the four blocks is null if its key is absent from the
     * JSON, so check before calling its getters.
     */
    public static class InOrderBean implements Serializable{
        @SerializedName("actualAmount")
        private String actualAmount;
        @SerializedName("all")
        private String all;
        @SerializedName("cancelNum")
        private String cancelNum;
        @SerializedName("participantNum")
        private String participantNum;
        @SerializedName("refundAmount")
        private String refundAmount;
        @SerializedName("tradeAmount")
        private String tradeAmount;

        /**
         * Parses the raw string and passes it with 100 and scale 2 to divideScale, then formats
         * with formatFloor2; "250000" parses to 250000.0 first. Null or non-numeric text throws
         * from Double.parseDouble; getRefundAmount and getTradeAmount follow the same steps.
         */
        public String getActualAmount() {
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(actualAmount), 100, 2));
        }

        public String getAll() {
            return all;
        }

        public String getCancelNum() {
            return cancelNum;
        }

        public String getParticipantNum() {
            return participantNum;
        }

        public String getRefundAmount() {
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(refundAmount), 100, 2));
        }

        public String getTradeAmount() {
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(tradeAmount), 100, 2));
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setCancelNum(String cancelNum) {
            this.cancelNum = cancelNum;
        }

        public void setParticipantNum(String participantNum) {
            this.participantNum = participantNum;
        }

        /**
         * Takes the raw undivided amount, which getTradeAmount divides again on each read.
         */
        public void setTradeAmount(String tradeAmount) {
            this.tradeAmount = tradeAmount;
        }
    }
}
