/*
 * Bundles search and paging inputs: category ids, a keyword, a SKU name, an int join type, three
 * paging ints and a list of sort entries. Every field starts unset and is filled through its
 * setter.
 */
package com.belbeto.store.manage.entity.dto;

import java.util.List;

public class RedirectDto {
    /**
     * The element type is Object, so the compiler does not check what the category ids are;
     * readers must cast or inspect each element.
     */
    private List<Object> categoryIdList;
    private int joinType;
    private String keyword;
    /**
     * pageIndex and pageNum are separate ints with no link between them here. Setting one leaves
     * the other at its prior value, 0 by default.
     */
    private int pageIndex;
    private int pageNum;
    /**
     * No bound is enforced. A page size of 0 or a negative value is stored as given.
     */
    private int pageSize;
    /**
     * Stays null until setPageSorts is called, so readers should expect a null list as well as an
     * empty one.
     */
    private List<PageSortsItemDto> pageSorts;
    private String skuName;

    public List<Object> getCategoryIdList() {
        return this.categoryIdList;
    }

    public int getJoinType() {
        return this.joinType;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public List<PageSortsItemDto> getPageSorts() {
        return this.pageSorts;
    }

    public String getSkuName() {
        return this.skuName;
    }

    public void setCategoryIdList(List<Object> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageSorts(List<PageSortsItemDto> pageSorts) {
        this.pageSorts = pageSorts;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
