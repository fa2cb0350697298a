/*
 * Request body for restricting listed users from sending messages in a broadcast.
 */
package com.belbeto.store.live.bean.req;

import java.io.Serializable;
import java.util.List;

public class ForbidSendMsgReq implements Serializable {
    public String liveBroadcastId;
    public int forbidType;
    public List<String> userIdList;
}
