/*
 * Request body naming a broadcast to end and how it finished.
 */
package com.belbeto.store.live.bean.req;

import java.io.Serializable;

public class LiveEndReq implements Serializable {
    public String liveBroadcastId;
    public String finishType;
}
