/*
 * Lists the entries of the live room settings panel, each pairing a label with a drawable. The _UN
 * constants reuse the labels of their counterparts with alternate icons.
 */
package com.belbeto.store.live.bean;

import androidx.annotation.DrawableRes;

import com.belbeto.store.R;

public enum LiveSetBean {
    MUTE("静音模式", R.drawable.icon_live_mute),
    MUTE2("静音模式", R.drawable.icon_live_mute2),
    USER_BAN("用户禁言", R.drawable.icon_live_ban),
    SEND("发送弹幕", R.drawable.icon_live_send),
    NOTICE("直播公告", R.drawable.icon_live_notice),
    INTRODUCE("直播间介绍", R.drawable.icon_live_introduce),
    MUTE_UN("静音模式", R.drawable.icon_live_mute3),
    USER_BAN_UN("用户禁言", R.drawable.icon_live_ban2),
    SEND_UN("发送弹幕", R.drawable.icon_live_send2),
    NOTICE_UN("直播公告", R.drawable.icon_live_notice2),
    INTRODUCE_UN("直播间介绍", R.drawable.icon_live_introduce2);

    private String text;
    @DrawableRes
    private int res;

    LiveSetBean(String text, @DrawableRes int res) {
        this.text = text;
        this.res = res;
    }

    public @DrawableRes
    int getRes() {
        // Falls back to the launcher icon when res is 0, which can only happen through setRes(0),
        // since every constant passes a real drawable.
        return res == 0 ? R.mipmap.ic_launcher : res;
    }

    public String getText() {
        return text;
    }

    /**
     * Enum constants are single shared instances, so setRes and setText change that entry for
     * every user in the process.
     */
    public void setRes(@DrawableRes int res) {
        this.res = res;
    }

    public void setText(String text) {
        this.text = text;
    }
}
