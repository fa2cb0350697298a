/*
 * Read-only live room data: id, title, intro and cover, each returned exactly as set, or null when
 * never set.
 */
package com.belbeto.store.live.bean;

/**
 * 直播间信息
 */
public class LiveBroadcast {
    private String id;
    private String title;
    private String intro;
    private String cover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }
}
