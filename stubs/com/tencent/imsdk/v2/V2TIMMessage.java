// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a local, single-user stand-in with no server.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String groupID;
    private final V2TIMTextElem textElem;
    private final boolean self;

    V2TIMMessage(String groupID, V2TIMTextElem textElem, boolean self) {
        this.groupID = groupID;
        this.textElem = textElem;
        this.self = self;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** Only text messages are made here. */
    public V2TIMCustomElem getCustomElem() {
        return null;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isBroadcastMessage() {
        return false;
    }
}
