/*
 * Request for one page of a campaign's orders, filtered by a list of status strings.
 */
package com.belbeto.store.pin.bean;

import java.util.List;

public class ActOrderPinListReqBean {
    public String actId;
    public int pageNum;
    public int pageSize;
    public List<String> statusList;
}
