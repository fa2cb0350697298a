/*
 * Serializable public-field record of one recorded video, as listed by PlaybackAdapter.
 */
package com.belbeto.store.live.dradato.bean;

import java.io.Serializable;

public class LiveRecorded implements Serializable {
    public String startTime;
    public String videoUrl;
    public String title;
    /**
     * Passed unscaled to formatSeconds by PlaybackAdapter.
     */
    public long duration;
}
