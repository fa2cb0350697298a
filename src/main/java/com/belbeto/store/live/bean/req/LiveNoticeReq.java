/*
 * Request body carrying an announcement text for the item with this id.
 */
package com.belbeto.store.live.bean.req;

import java.io.Serializable;

public class LiveNoticeReq implements Serializable {
    public String id;
    public String announcement;

}
