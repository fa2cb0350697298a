/*
 * Holds one account's profile and money figures as mutable fields, with a getter and setter for
 * each, plus a formatted balance string. Only getBalanceText derives a value, scaling the integer
 * balance down by 100 for display. Nothing else is validated or computed.
 */
package app.widget.util;

import app.toast.NumberUtils;

public class UserAccount {

    private String avatar;
    /**
     * Kept as a plain integer; getBalanceText shows it divided by 100.
     */
    private int balance;
    private int estimatedAmount;
    private String mobile;
    private String nickname;
    private int totalAmount;
    private int totalOrderIncomeNum;
    private String username;
    private String vipId;
    /**
     * A plain integer like balance, returned unchanged with no formatting helper of its own.
     */
    private int withdrawingAmount;

    public String getAvatar() {
        return avatar;
    }

    public int getBalance() {
        return balance;
    }

    public int getEstimatedAmount() {
        return estimatedAmount;
    }

    public String getBalanceText() {
        // Divides by 100 at scale 2 and formats with the pattern 0.00, so a balance of 12345 reads
        // 123.45 and a balance of 5 reads 0.05.
        return NumberUtils.formatWithPattern("0.00", NumberUtils.divideScale(balance, 100d, 2));
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalOrderIncomeNum() {
        return totalOrderIncomeNum;
    }

    public String getUsername() {
        return username;
    }

    public String getVipId() {
        return vipId;
    }

    public int getWithdrawingAmount() {
        return withdrawingAmount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setEstimatedAmount(int estimatedAmount) {
        this.estimatedAmount = estimatedAmount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalOrderIncomeNum(int totalOrderIncomeNum) {
        this.totalOrderIncomeNum = totalOrderIncomeNum;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setWithdrawingAmount(int withdrawningAmount) {
        this.withdrawingAmount = withdrawningAmount;
    }
}
