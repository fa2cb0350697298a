// Stand-in for Tencent LiteAV live streaming (com.tencent.live2): the anchor's stream pusher.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {

    void setObserver(V2TXLivePusherObserver observer);

    void setRenderView(TXCloudVideoView view);

    int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality);

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int stopMicrophone();

    int startPush(String url);

    int stopPush();

    /** 1 while pushing, else 0. */
    int isPushing();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();
}
