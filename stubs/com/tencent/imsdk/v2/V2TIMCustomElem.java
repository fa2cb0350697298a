// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a local, single-user stand-in with no server.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }
}
