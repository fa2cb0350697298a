// Stand-in for Tencent LiteAV player (com.tencent.rtmp): playback settings; this stand-in plays through MediaPlayer, which uses only the progress interval.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    int progressInterval = 500;
    int connectRetryCount = 3;
    boolean smoothSwitchBitrate;
    float maxBufferSize;
    long preferredResolution;

    public void setProgressInterval(int intervalMs) {
        progressInterval = intervalMs;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setSmoothSwitchBitrate(boolean enable) {
        smoothSwitchBitrate = enable;
    }

    /** MB. */
    public void setMaxBufferSize(float maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public void setPreferredResolution(long resolution) {
        preferredResolution = resolution;
    }
}
