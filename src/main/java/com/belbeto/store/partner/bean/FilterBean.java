package com.belbeto.store.partner.bean;

/**
 * Maps two filter indexes to request values: filter_status passes through except for 0, and
 * filter_fee selects a fixed charge range that the two getters return.
 */
public class FilterBean {
    public int filter_status;
    public int filter_fee;

    public FilterBean(int filter_status, int filter_fee) {
        this.filter_status = filter_status;
        this.filter_fee = filter_fee;
    }

    /**
     * 最大线
     */
    public int getRechargeEnd() {
        // Bucket ends: 1 gives 100000, 2 gives 300000, 3 gives 1000000; 0, 4 and any other value
        // give -1.
        if (filter_fee == 0) {
            return -1;
        }
        if (filter_fee == 1) {
            return 100000;
        }
        if (filter_fee == 2) {
            return 300000;
        }
        if (filter_fee == 3) {
            return 1000000;
        }
        return -1;
    }

    /**
     * 最小线
     */
    public int getRechargeStart() {
        // Bucket starts: 1 gives 0, 2 gives 100000, 3 gives 300000, 4 gives 1000000, so bucket 4
        // has a start but an end of -1; 0 and unknown values give -1.
        if (filter_fee == 0) {
            return -1;
        }
        if (filter_fee == 1) {
            return 0;
        }
        if (filter_fee == 2) {
            return 100000;
        }
        if (filter_fee == 3) {
            return 300000;
        }
        if (filter_fee == 4) {
            return 1000000;
        }
        return -1;
    }

    public int getStatus() {
        return filter_status == 0 ? -1 : filter_status;
    }
}
