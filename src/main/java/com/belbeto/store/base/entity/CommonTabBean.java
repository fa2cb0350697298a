package com.belbeto.store.base.entity;

/**
 * One tab of a pager: its type, its title and the data its page is built from.
 */
public class CommonTabBean<T> {
    private final int type;
    private final String title;
    private final T data;

    public CommonTabBean(int type, String title, T data) {
        this.type = type;
        this.title = title;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public T getData() {
        return data;
    }
}
