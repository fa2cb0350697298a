/*
 * Read-only share payload of title, share text and cover; no method here sets its fields.
 */
package com.belbeto.store.live.bean;

public class LiveShareBean {

    private String title; // 分享标题
    private String shareTile; // 分享文案
    private String cover; // 封面

    public String getCover() {
        return cover;
    }

    public String getShareTile() {
        return shareTile;
    }

    public String getTitle() {
        return title;
    }
}
