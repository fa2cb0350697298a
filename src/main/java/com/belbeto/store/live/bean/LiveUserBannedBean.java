/*
 * Describes a member in a room's mute list, with their account, nickname, avatar, muted state and
 * optional mute end time.
 */
package com.belbeto.store.live.bean;

public class LiveUserBannedBean {

    private String memberAccount;
    private String nickName;
    private String avatar;
    /**
     * Starts as true, so an object built without ever calling setBan reads as muted.
     */
    private boolean isBan = true;// 是否禁言
    /**
     * Nullable, so an unset end time is null rather than 0.
     */
    private Integer mutedUntil;// 禁言结束时间

    public String getAvatar() {
        return avatar;
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public Integer getMutedUntil() {
        return mutedUntil;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isBan() {
        return isBan;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public void setMutedUntil(Integer mutedUntil) {
        this.mutedUntil = mutedUntil;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
