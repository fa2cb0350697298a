/*
 * Mutable holder for one settings record: a string id plus four int values, each read and written
 * only through its getter and setter. No validation happens, so a null id or any int value passes
 * through unchanged.
 */
package com.belbeto.store.manage.entity.dto;

public class PushSettingDto {
    private String id;
    /**
     * The int fields default to 0 until set, so a reader cannot tell an explicit 0 from a value
     * that was never assigned.
     */
    private int switchFlag;
    private int switchType;
    private int updateType;
    private int voicePackage;

    public String getId() {
        return this.id;
    }

    public int getSwitchFlag() {
        return this.switchFlag;
    }

    public int getSwitchType() {
        return this.switchType;
    }

    public int getUpdateType() {
        return this.updateType;
    }

    public int getVoicePackage() {
        return this.voicePackage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setVoicePackage(int voicePackage) {
        this.voicePackage = voicePackage;
    }
}
