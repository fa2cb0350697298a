/*
 * Represents one page of a product search result: the paging metadata (page number and size, total
 * count, row range, neighbouring pages and navigation numbers) and a list of products, each with
 * its available specs. Fields are public and also exposed through getters. The boolean getters
 * isFirstPage and isLastPage share names with fields, which Java allows because fields and methods
 * live in separate namespaces.
 */
package com.belbeto.store.manage.entity;

import java.util.ArrayList;
import java.util.List;

public class PutShelvesSearchBean {

    public int endRow;
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    public boolean isFirstPage;
    public boolean isLastPage;
    public List<ListBean> list;
    public int navigateFirstPage;
    public int navigateLastPage;
    public int navigatePages;
    public List<Integer> navigatepageNums;
    public int nextPage;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int prePage;
    public int size;
    public int startRow;
    public int total;

    public int getEndRow() {
        return endRow;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSize() {
        return size;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public static class ListBean {

        public String picUrl;
        public String productName;
        public String productId;
        public List<AvailableSpecList> availableSpecList;

        public List<AvailableSpecList> getAvailableSpecList() {
            return availableSpecList;
        }

        /**
         * Unlike getAvailableSpecList, this never returns null: a missing list is replaced by a
         * new empty ArrayList that is stored in the field, so later calls to either getter see
         * that same list.
         */
        public List<AvailableSpecList> getList() {
            if (availableSpecList == null) {
                availableSpecList = new ArrayList<>();
            }

            return availableSpecList;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public static class AvailableSpecList {
            public int addFlag;
            public int putOnFlag;
            public String productId;
            public String skuId;
            public String specId;
            public String spec;
            public int skuStatus;
            public String picUrl;
            public int isPutOn;
            /**
             * Starts at -10000 instead of 0, so a spec whose price is never assigned keeps that
             * value.
             */
            public double retailPrice = -10000;

        }
    }
}
