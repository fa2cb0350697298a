/*
 * Models the voice broadcast settings for a shop as two lists: per-user switch records and
 * available voice packets. Both lists and every nested field are plain values with getters and
 * setters and no logic, and a list never set stays null.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

/**
 * PushVoiceBean 语音播报管理
 */

public class PushVoiceBean {
    private List<ShopUserVoiceSwitchBean> shopUserVoiceSwitch;
    private List<VoicePacketsBean> voicePackets;

    public List<ShopUserVoiceSwitchBean> getShopUserVoiceSwitch() {
        return shopUserVoiceSwitch;
    }

    public List<VoicePacketsBean> getVoicePackets() {
        return voicePackets;
    }

    public void setShopUserVoiceSwitch(List<ShopUserVoiceSwitchBean> shopUserVoiceSwitch) {
        this.shopUserVoiceSwitch = shopUserVoiceSwitch;
    }

    public void setVoicePackets(List<VoicePacketsBean> voicePackets) {
        this.voicePackets = voicePackets;
    }

    /**
     * A non-static inner class, so constructing one directly needs an enclosing PushVoiceBean
     * instance, written as bean.new VoicePacketsBean().
     */
    public class VoicePacketsBean {

        private int id;
        private String voiceContent;
        private String voiceName;
        /**
         * An int flag whose values this class never interprets; unset it reads as 0.
         */
        private int useFlag;

        public int getId() {
            return id;
        }

        public int getUseFlag() {
            return useFlag;
        }

        public String getVoiceContent() {
            return voiceContent;
        }

        public String getVoiceName() {
            return voiceName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUseFlag(int useFlag) {
            this.useFlag = useFlag;
        }

        public void setVoiceContent(String voiceContent) {
            this.voiceContent = voiceContent;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }
    }

    /**
     * Also a non-static inner class; one record holds a user's switch state as switchFlag and
     * switchType, a voicePackage number, and creation and update audit fields.
     */
    public class ShopUserVoiceSwitchBean {

        /**
         * Times and user ids are kept as raw strings; no parsing happens in this class.
         */
        private String createTime;
        private String createUid;
        private String id;
        private String shopUserId;
        private int switchFlag;
        private int switchType;
        private String updateTime;
        private String updateUid;
        private int voicePackage;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUid() {
            return createUid;
        }

        public String getId() {
            return id;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public int getSwitchFlag() {
            return switchFlag;
        }

        public int getSwitchType() {
            return switchType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUid() {
            return updateUid;
        }

        public int getVoicePackage() {
            return voicePackage;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public void setSwitchFlag(int switchFlag) {
            this.switchFlag = switchFlag;
        }

        public void setSwitchType(int switchType) {
            this.switchType = switchType;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(String updateUid) {
            this.updateUid = updateUid;
        }

        public void setVoicePackage(int voicePackage) {
            this.voicePackage = voicePackage;
        }
    }
}
