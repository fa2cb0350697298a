package com.belbeto.store.manage.entity;

/** One tab of the collection and settlement history pagers: the list type its page loads and the tab's title. */
public class CollectionTabVpBean {
    private final int type;
    private final int orderListType;
    private final String title;

    public CollectionTabVpBean(int orderListType, int type, String title) {
        this.type = type;
        this.orderListType = orderListType;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getOrderListType() {
        return orderListType;
    }

    public String getTitle() {
        return title;
    }
}
