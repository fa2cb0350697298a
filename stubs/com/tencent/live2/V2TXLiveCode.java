// Stand-in for Tencent LiteAV live streaming (com.tencent.live2): the SDK's return codes.
package com.tencent.live2;

public class V2TXLiveCode {
    public static final int V2TXLIVE_OK = 0;
    public static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;
    public static final int V2TXLIVE_ERROR_DISCONNECTED = -8;
}
