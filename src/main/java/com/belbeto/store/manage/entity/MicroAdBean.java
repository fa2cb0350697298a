/*
 * Holds one micro ad as read-only values: its id, its text content and an integer status.
 */
package com.belbeto.store.manage.entity;

/**
 * 微广告
 */
public class MicroAdBean {
    private String id;
    private String content;
    private int status;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
