/*
 * Serializable bean for managing an anchor. It holds identity as long ids, a contact mobile, live
 * counts and status, income split into a float liveIncome and a long cashIncome, and an int
 * commission rate. Every field has a plain getter and setter except cashIncome, which has only a
 * getter and stays 0 unless filled by field-level or Java deserialization.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;

public class AnchorMrgBean implements Serializable {

        private long anchorId;
        private String avatar;
        private long cashIncome;
        private String createTime;
        private int creatorCommissionRate;
        private boolean deleteFlag;
        /**
         * Ids are primitive longs, so an absent id reads 0 rather than null, and 0 cannot be told
         * apart from a real id of 0.
         */
        private long id;
        private String lastBroadcastTime;
        private int liveCount;
        private float liveIncome;
        private int liveStatus;
        private String mobile;
        private String nickName;
        private long shopId;
        private int signUpAssignNum;
        private long vipId;

        public long getAnchorId() {
            return anchorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getCashIncome() {
            return cashIncome;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * The commission rate is an int here, whereas AnchorLiveRecord keeps creatorCommissionRate
         * as a long.
         */
        public int getCreatorCommissionRate() {
            return creatorCommissionRate;
        }

        /**
         * This boolean getter uses the get prefix; JavaBeans accepts getX for any type, so the
         * property is still deleteFlag, though a tool that looks only for isDeleteFlag will not
         * find it.
         */
        public boolean getDeleteFlag() {
            return deleteFlag;
        }

        public long getId() {
            return id;
        }

        public String getLastBroadcastTime() {
            return lastBroadcastTime;
        }

        public int getLiveCount() {
            return liveCount;
        }

        /**
         * liveIncome is a float, so fractions are kept but large values lose precision: above
         * 16777216 not every whole number can be represented, and 16777217 is stored as 16777216.
         */
        public float getLiveIncome() {
            return liveIncome;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public long getShopId() {
            return shopId;
        }

        public int getSignUpAssignNum() {
            return signUpAssignNum;
        }

        public long getVipId() {
            return vipId;
        }

        public void setAnchorId(long anchorId) {
            this.anchorId = anchorId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorCommissionRate(int creatorCommissionRate) {
            this.creatorCommissionRate = creatorCommissionRate;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLastBroadcastTime(String lastBroadcastTime) {
            this.lastBroadcastTime = lastBroadcastTime;
        }

        public void setLiveCount(int liveCount) {
            this.liveCount = liveCount;
        }

        public void setLiveIncome(float liveIncome) {
            this.liveIncome = liveIncome;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public void setSignUpAssignNum(int signUpAssignNum) {
            this.signUpAssignNum = signUpAssignNum;
        }

        public void setVipId(long vipId) {
            this.vipId = vipId;
        }
}
