// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a local, single-user stand-in with no server.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) { }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) { }

    public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) { }

    public void onReceiveRESTCustomData(String groupID, byte[] customData) { }
}
