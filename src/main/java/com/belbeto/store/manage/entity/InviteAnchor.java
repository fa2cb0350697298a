/*
 * Carries one invitable anchor entry: its own id, anchor and vip ids, avatar, nickname, mobile
 * number and an invitation flag, all set and read through plain accessors with no logic.
 */
package com.belbeto.store.manage.entity;

public class InviteAnchor {
    private long anchorId;
    private String avatar;

    private long id;

    /**
     * Stored as a raw int with no checking, and this class gives its values no meaning, so callers
     * decide what each value stands for.
     */
    private int invitedFlag;

    private String mobile;

    private String nickName;

    private long vipId;

    public long getAnchorId() {
        return this.anchorId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public long getId() {
        return this.id;
    }

    public int getInvitedFlag() {
        return this.invitedFlag;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getVipId() {
        return this.vipId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvitedFlag(int invitedFlag) {
        this.invitedFlag = invitedFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVipId(long vipId) {
        this.vipId = vipId;
    }
}
