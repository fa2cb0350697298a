/*
 * Groups the invite data for three audiences (team, shop and delivery) with a shared share image
 * and title. Each of the three getters stamps its DataBean with an inviteToType code (0, 1 or 2)
 * and a display name before returning it. DataBean's presentation methods branch on that code to
 * pick tips, titles and labels. The stamp is written into the stored object, so it stays there
 * afterwards. Money values in DataBean are held in fen and formatted through NumberUtils.
 */
package com.belbeto.store.invite.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;
import app.account.AppSession;

import java.io.Serializable;

public class InviteCodeBean {

    private String shareImage;//分享图
    private String shareTitle;//分享标题
    private DataBean shopGeneralCodeVO;//商户实体
    private DataBean leaderGeneralCodeVO; //团队实体
    private DataBean deliveryGeneralCodeVO;//骑手实体

    public DataBean getDeliveryGeneralCodeVO() {
        // Stamps type 2 on every call; throws NullPointerException if deliveryGeneralCodeVO was
        // never filled in.
        deliveryGeneralCodeVO.setInviteToType(2);
        deliveryGeneralCodeVO.setTypeName("骑士");
        return deliveryGeneralCodeVO;
    }

    public DataBean getLeaderGeneralCodeVO() {
        // Type 0 marks the team entry, for which showTip checks subsidies instead of couponPlanId
        // and getAwardPrice skips conversion.
        leaderGeneralCodeVO.setInviteToType(0);
        leaderGeneralCodeVO.setTypeName("用户");
        return leaderGeneralCodeVO;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public DataBean getShopGeneralCodeVO() {
        // Type 1 for the shop entry; like the other two getters it mutates the stored object and
        // needs it non-null.
        shopGeneralCodeVO.setInviteToType(1);
        shopGeneralCodeVO.setTypeName("商户");
        return shopGeneralCodeVO;
    }


    /**
     * One audience's invite data. inviteToType should be set, normally through the outer getters,
     * before the type-dependent methods are used. An unset int reads as 0 and is treated as the
     * team type.
     */
    public static class DataBean implements Serializable {
        private int inviteToType; //0 团队，1商户，2骑手
        private String typeName;//展示的类型名称
        private String ruleOne;
        private String ruleTwo;
        public int totalOrderIncomeNum;//团队：总收益订单 （单）
        private int hasInvitePeople;// 已邀请人数
        private int hasDonePeople;// 已完成人数
        private long balance;//单位分 余额
        private boolean isOpen;
        private boolean isGroupLeader;//是否团长
        private String leaderVipId;//团长VIP ID
        private String marketUserName;//市场人员引荐名称
        private String inviteCode;//骑手的邀请码
        private String couponPlanId;//骑手优惠券计划ID
        private String generalCode;//通用码
        private String deliveryHref;//直推跳转链接
        private int inviteChannelType; //  骑手的 推广渠道

        private int viewFlag;//是否可看页面明细
        private int viewDetailFlag;//是否可看呼叫明细
        public int shopSubsidy = 0;// 商家补贴
        public int platformSubsidy = 0;// 平台补贴
        public int inviteDeliveryOrderNumber;//配送订单数达到x
        public long inviteAwardAmount;//邀请人奖励金额,单位 “分”
        public long invitingNum; //团队：总邀请用户数（个）  骑手：邀请骑手
        public int invitedNum;//团队：成功获客（个）  骑手：已完成
        public int couponPrice;//商家或骑手 赠送优惠券
        public long totalAmount;//单位分 团队：总收益（单位 分）   商户：总邀请商户数 （个） 骑手：总邀请骑手数 （个）
        public long estimatedAmount;//單位分 团队：预估收益（单位分） 商户：无 骑手：无
        public String activityRule;

        public int getInviteDeliveryOrderNumber() {
            return inviteDeliveryOrderNumber;
        }

        public int getViewFlag() {
            return viewFlag;
        }

        public String getCouponPlanId() {
            return couponPlanId;
        }

        public String getDeliveryHref() {
            return deliveryHref;
        }

        /**
         * Returns the value of AppSession's getAliOss with generalCode appended; a null
         * generalCode is appended as the text "null".
         */
        public String getGeneralCode() {
            return AppSession.getInstance().getAliOss() + generalCode;
        }

        public int getHasDonePeople() {
            return hasDonePeople;
        }

        public int getHasInvitePeople() {
            return hasInvitePeople;
        }

        public int getInviteChannelType() {
            return inviteChannelType;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getInviteToType() {
            return inviteToType;
        }

        public String getLeaderVipId() {
            return leaderVipId;
        }

        public String getMarketUserName() {
            return marketUserName;
        }

        /**
         * Works on the argument, not the field: names over four characters are cut to the first
         * four plus "...", e.g. "abcdefg" becomes "abcd..."; null, empty or short names come back
         * unchanged.
         */
        public String getMarketUserName2(String marketUserName) {
            if (!TextUtils.isEmpty(marketUserName) && marketUserName.length() > 4) {
                return marketUserName.substring(0, 4) + "...";
            } else return marketUserName;
        }

        public int getTotalOrderIncomeNum() {
            return totalOrderIncomeNum;
        }

        public String getAwardPrice() {
            // The team type and empty or null values return the raw string untouched; for other
            // types the text must be a whole number of fen, or Integer.parseInt throws
            // NumberFormatException.
            if (TextUtils.isEmpty(awardPrice) || inviteToType == 0) return awardPrice;
            int price = Integer.parseInt(awardPrice);
            // Zero or negative amounts print as "0"; a positive one such as 1250 is divided by 100
            // at scale 2 before being printed as plain text.
            if (price <= 0) return "0";
            else
                return NumberUtils.toPlainString(NumberUtils.divideScale(price, 100.0, 2)
                );
        }

        private String awardPrice;//奖励金额，单位分

        /**
         * balance is in fen; it is divided by 100 at scale 2 and then formatted with the pattern
         * "0.00", unlike getAwardPrice, which prints plain text.
         */
        public String getBalance() {
            return NumberUtils.formatWithPattern("0.00", NumberUtils.divideScale(balance, 100.0, 2));

        }

        /**
         * 预估收益（单位分）
         */
        public String getEstimatedAmount() {
            return NumberUtils.formatWithPattern("0.00", NumberUtils.divideScale(estimatedAmount, 100.0, 2));

        }

        /**
         * 总收益(单位分)
         */
        public String getTotalAmount() {
            // Same fen-to-yuan formatting as getBalance, applied to totalAmount whatever the type;
            // the code does not check inviteToType here.
            return NumberUtils.formatWithPattern("0.00", NumberUtils.divideScale(totalAmount, 100.0, 2));


        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isGroupLeader() {
            return isGroupLeader;
        }

        public boolean isOpen() {
            return isOpen;
        }
        public String getTip() {
            // Tips depend only on inviteToType; any value other than 0, 1 or 2 yields an empty
            // string.
            if (inviteToType == 2) return "快速接单  轻松赚钱";
            else if (inviteToType == 1) return "海量订单 营收加倍";
            else if (inviteToType == 0) return "天天优惠 最高免单";
            return "";
        }

        public String getTip2() {
            if (inviteToType == 2) return "-赚钱小能手-";
            else if (inviteToType == 1) return "-生意好帮手-";
            else if (inviteToType == 0) return "-生活得心应手-";
            return "";
        }

        /**
         * 是否显示标签：团队看补贴，其余看优惠券计划
         */
        public boolean showTip() {
            // Team entries show the tag when the two subsidies add up to more than zero, e.g. 0
            // and 5; shop and delivery entries need a non-empty couponPlanId.
            if (inviteToType == 0) {
                return shopSubsidy + platformSubsidy > 0;
            } else {
                return !TextUtils.isEmpty(couponPlanId);
            }
        }

        public String getDetailTitle() {
            if (inviteToType == 0) {
                return "邀请用户情况";
            } else if (inviteToType == 1) {
                return "邀请商户情况";
            } else if (inviteToType == 2) {
                return "邀请骑手情况";
            } else return "";
        }

        public String getDetailAmountTitle() {
            if (inviteToType == 0) {
                // Three comma-separated labels; for shop and delivery the middle one is a
                // placeholder, matching the field comment that estimatedAmount has no value for
                // those types.
                return "累计收益(元),预估收益(元),收益订单(个)";
            } else if (inviteToType == 1) {
                return "总邀商户(家),无,营业商户(家)";
            } else if (inviteToType == 2) {
                return "已邀请(人),无,已完成(人)";
            } else return "";
        }

        /**
         * Written by the outer getters on every call; changing it switches all the type-dependent
         * text above.
         */
        public void setInviteToType(int inviteToType) {
            this.inviteToType = inviteToType;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setEstimatedAmount(long estimatedAmount) {
            this.estimatedAmount = estimatedAmount;
        }

        public void setGroupLeader(boolean groupLeader) {
            isGroupLeader = groupLeader;
        }

        public void setHasDonePeople(int hasDonePeople) {
            this.hasDonePeople = hasDonePeople;
        }

        public void setHasInvitePeople(int hasInvitePeople) {
            this.hasInvitePeople = hasInvitePeople;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setRuleOne(String ruleOne) {
            this.ruleOne = ruleOne;
        }

        public void setRuleTwo(String ruleTwo) {
            this.ruleTwo = ruleTwo;
        }



        public String getRuleOne() {
            return ruleOne;
        }

        public String getRuleTwo() {
            return ruleTwo;
        }

        public void setTotalAmount(long totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalOrderIncomeNum(int totalOrderIncomeNum) {
            this.totalOrderIncomeNum = totalOrderIncomeNum;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getShareCode() {
            return shareCode;
        }

        /**
         * Read only through getShareCode; there is no setter for it here.
         */
        private String shareCode;//团队，商户的邀请码

        public int getViewDetailFlag() {
            return viewDetailFlag;
        }


    }

}
