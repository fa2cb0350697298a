// Stand-in for Tencent LiteAV live streaming (com.tencent.live2): what the pusher reports.
package com.tencent.live2;

import android.os.Bundle;

/**
 * The SDK's observer also has onCaptureFirstAudioFrame and onStatisticsUpdate, absent here.
 */
public abstract class V2TXLivePusherObserver {

    public void onError(int code, String msg, Bundle extraInfo) { }

    public void onWarning(int code, String msg, Bundle extraInfo) { }

    public void onCaptureFirstVideoFrame() { }

    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) { }

    public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
        return 0;
    }

    public void onGLContextDestroyed() { }
}
