/*
 * Holds search and paging parameters for a list query: keyword, label ids, business area id, page
 * number and size, and a count-only flag. Values are stored as given. The int fields default to 0
 * until set.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.List;

public class CookSquareDto {
    private String keyword;// 搜索关键字
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show here.
     */
    private List<String> labelIds;// 标签id
    private int pageNum;// 当前页
    private int pageSize;// 页条目数
    private String regionId;// 商圈id
    private int searchCountFlag;// 是否只统计数量 1是 0不是

    public String getKeyword() {
        return keyword;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRegionId() {
        return regionId;
    }

    public int getSearchCountFlag() {
        return searchCountFlag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSearchCountFlag(int searchCountFlag) {
        this.searchCountFlag = searchCountFlag;
    }
}
