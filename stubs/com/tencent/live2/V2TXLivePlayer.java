// Stand-in for Tencent LiteAV live streaming (com.tencent.live2): the viewer's stream player.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Only part of the SDK's player: isPlaying and setPlayoutVolume are absent.
 */
public interface V2TXLivePlayer {

    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setCacheParams(float minTime, float maxTime);

    int startLivePlay(String url);

    int stopPlay();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();
}
