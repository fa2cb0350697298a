// Stand-in for Tencent LiteAV live streaming (com.tencent.live2): a live player that plays the pull URL
// through the on-demand player stand-in (com.tencent.rtmp.TXVodPlayer, on MediaPlayer) and reports its events
// as the live player's callbacks.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;

import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    private final TXVodPlayer vodPlayer;
    private V2TXLivePlayerObserver observer;
    private boolean firstPlay;

    public V2TXLivePlayerImpl(Context context) {
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                onEvent(event, param);
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
            }
        });
    }

    private void onEvent(int event, Bundle param) {
        if (observer == null) return;
        if (event == 2013) {
            observer.onConnected(this, param);
        } else if (event == 2004) {
            observer.onVideoPlaying(this, firstPlay, param);
            firstPlay = false;
        } else if (event == 2007) {
            observer.onVideoLoading(this, param);
        } else if (event < 0) {
            observer.onError(this, V2TXLiveCode.V2TXLIVE_ERROR_DISCONNECTED, "disconnected", param);
        }
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        vodPlayer.setPlayerView(view);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        vodPlayer.setRenderMode(mode == V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill ? 0 : 1);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        vodPlayer.setRenderRotation(rotation.ordinal() * 90);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        // The cache bounds are ignored here and OK is returned, whereas the SDK uses them to tune
        // its live buffering.
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startLivePlay(String url) {
        firstPlay = true;
        return vodPlayer.startVodPlay(url) == 0 ? V2TXLiveCode.V2TXLIVE_OK : V2TXLiveCode.V2TXLIVE_ERROR_INVALID_PARAMETER;
    }

    @Override
    public int stopPlay() {
        vodPlayer.stopPlay(true);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int pauseAudio() {
        vodPlayer.setMute(true);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int resumeAudio() {
        vodPlayer.setMute(false);
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int pauseVideo() {
        // Pauses the whole on-demand player, so sound stops as well, unlike the SDK, where pausing
        // video leaves audio playing.
        vodPlayer.pause();
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int resumeVideo() {
        vodPlayer.resume();
        return V2TXLiveCode.V2TXLIVE_OK;
    }
}
