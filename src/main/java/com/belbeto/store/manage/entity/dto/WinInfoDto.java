package com.belbeto.store.manage.entity.dto;

/**
 * Body of the free-order winner list request: the activity and the page wanted.
 */
public class WinInfoDto {
    private String activityId;
    private int pageIndex;
    private int pageSize;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
