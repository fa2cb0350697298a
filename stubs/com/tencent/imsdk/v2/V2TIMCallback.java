// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a local, single-user stand-in with no server.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
