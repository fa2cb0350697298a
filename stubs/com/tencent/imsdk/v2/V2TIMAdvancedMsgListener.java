// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a local, single-user stand-in with no server.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) { }
}
