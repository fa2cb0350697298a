/*
 * Holds a video address, read through getUrl, and a pause flag that callers read and set.
 */
package com.belbeto.store.home.entity;

public class BannerVideoBean {

    private String videoUrl;
    private boolean pause;

    public String getUrl() {
        return videoUrl;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
