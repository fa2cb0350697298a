/*
 * Query for a task list: location, paging, keyword, sort and filters; the boxed Integer fields can
 * be left null.
 */
package com.belbeto.store.match.entity.request;

import java.util.List;

public class MatchTaskRequestBean {
    public double lat;
    public double lon;
    public int pageNum;
    public int pageSize;
    public String keyword;
    public int sort;
    public Integer distance;
    public Integer commissionType;
    public String cityId;
    public boolean myShop;
    public List<String> taskPlayTypes;
}
