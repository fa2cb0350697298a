// Stand-in for Tencent LiteAV live streaming (com.tencent.live2): a pusher with no camera, encoder or network.
// It keeps the pusher's state, "pushes" to the URL it is given and reports the observer's callbacks on the
// main thread (first camera frame, connecting, connected); the preview stays an empty view.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePusherObserver observer;
    private boolean cameraOn;
    private boolean microphoneOn;
    private String pushUrl;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public void setRenderView(TXCloudVideoView view) {
    }

    @Override
    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        cameraOn = true;
        main.post(() -> {
            if (observer != null && cameraOn) observer.onCaptureFirstVideoFrame();
        });
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopCamera() {
        cameraOn = false;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startMicrophone() {
        microphoneOn = true;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopMicrophone() {
        microphoneOn = false;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    /** Starts pushing to an rtmp:// or trtc:// URL; anything else is refused as an invalid parameter. */
    @Override
    public int startPush(String url) {
        if (url == null || !(url.startsWith("rtmp://") || url.startsWith("trtc://"))) {
            return V2TXLiveCode.V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        pushUrl = url;
        main.post(() -> status(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting, url));
        main.post(() -> status(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, url));
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    private void status(V2TXLiveDef.V2TXLivePushStatus status, String url) {
        if (observer != null && url.equals(pushUrl)) observer.onPushStatusUpdate(status, url, new Bundle());
    }

    @Override
    public int stopPush() {
        pushUrl = null;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int isPushing() {
        return pushUrl != null ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int resumeAudio() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int pauseVideo() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int resumeVideo() {
        return V2TXLiveCode.V2TXLIVE_OK;
    }
}
