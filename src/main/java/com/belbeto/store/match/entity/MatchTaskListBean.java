/*
 * List-row model for a store's task orders that turns raw fields into display text: money through
 * NumberUtils.fenToYuanNonNegative, the rate as a percent, a status label, and commission lines
 * whose shape depends on commissionPackageType. No setters are defined; the class only reads and
 * formats its fields.
 */
package com.belbeto.store.match.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;

/**
 * Description 商家端任务订单列表.
 */
public class MatchTaskListBean {
    public String getId ( ) {
        return id;
    }

    public int getStatus ( ) {
        return status;
    }

    public String getTaskEndTime ( ) {
        return taskEndTime;
    }

    public String getTitle ( ) {
        return title;
    }

    private int appCode;
    private long commissionAmount;
    // 提成
    private int commissionRate;

    public String getRefundTime ( ) {
        return refundTime;
    }

    public boolean isLiveRecordFlag ( ) {
        return liveRecordFlag;
    }

    // 是否页面录制
    private boolean liveRecordFlag;
    // 退款时间
    private String refundTime;

    public long getLiveIncome ( ) {
        return liveIncome;
    }

    // 有效直播总收入
    private long liveIncome;
    /**
     * No getter returns this raw long; getRefundPrice hands back only formatted text.
     */
    private long refundPrice;

    public int getTaskType ( ) {
        return taskType;
    }

    // 任务类型
    private int taskType;

    public int getCommissionType ( ) {
        return commissionType;
    }

    // 佣金类型
    private int commissionType;
    private String id;

    public String getRefundPrice ( ) {
        return NumberUtils.fenToYuanNonNegative(refundPrice);
    }

    private int waitReviewNum;

    public int getWaitReviewNum ( ) {
        return waitReviewNum ;
    }

    private int waitPay;

    public int getWaitPay ( ) {
        return waitPay;
    }

    public String getAnchorName ( ) {

        // Null or empty anchorName shows as "--".
        if (TextUtils.isEmpty(anchorName)) return "--";
        return anchorName;
    }

    private String anchorName;
    private String liveEndTime;

    public String getLiveEndTime ( ) {
        return liveEndTime;
    }

    private String liveStartTime;

    public String getLiveStartTime ( ) {
        return liveStartTime;
    }

    public int getLiveCount ( ) {
        return liveCount;
    }

    private int liveCount;
    private int status;
    private String taskEndTime;
    private String title;

    public int getAppCode ( ) {
        return appCode;
    }

    /**
     * Returns text, not a number, so callers can't do arithmetic on the result.
     */
    public String getCommissionAmount ( ) {
        return NumberUtils.fenToYuanNonNegative(commissionAmount);
    }

    public String getCommissionRate ( ) {
        // Integer division by 100 drops the remainder: 1550 gives "15%" and 99 gives "0%"; zero or
        // negative values go straight to "0%".
        return commissionRate <= 0 ? "0%" : commissionRate / 100 + "%";
    }

    public String getCommissionFormat ( ) {
        // Package type 1 with a positive rate shows amount and rate; type 1 with rate 0 shows only
        // the amount; any other type, including the default 0, always shows both, so "提成 0%" can
        // appear.
        if (commissionPackageType == 1) {
            if (commissionRate > 0) {
                return "佣金 ￥" + getCommissionAmount() + "      提成 " + getCommissionRate();
            }
            return "佣金 ￥" + getCommissionAmount();

        } else {
            return "佣金 ￥" + getCommissionAmount() + "      提成 " + getCommissionRate();
        }
    }

    /**
     * Amount-only variant that ignores package type and rate.
     */
    public String getCommissionFormat2 ( ) {
        return "佣金 ￥" + getCommissionAmount();
    }

    public int getCommissionPackageType ( ) {
        return commissionPackageType;
    }

    // 套餐类型
    private int commissionPackageType;

    public String getShopHeadLogo ( ) {
        return shopHeadLogo;
    }

    private String shopHeadLogo;

    public String getShopId ( ) {
        return shopId;
    }

    private String shopId;

    public String getShopShort ( ) {
        return shopShort;
    }

    private String shopShort;

    /**
     * Maps 1 to in progress, 2 to cancelled, 3 to completed, 4 to refunded and -1 to awaiting
     * payment; any other code, including the default 0, yields an empty string.
     */
    public String getStatusStr ( ) {
        String statusText = "";
        switch (status) {
            case 1:
                statusText = "进行中";
                break;
            case 2:
                statusText = "已取消";
                break;
            case 3:
                statusText = "已完成";
                break;
            case 4:
                statusText = "已退款";
                break;
            case -1:
                statusText = "待付款";
                break;
        }
        return statusText;

    }

}
