/*
 * Fields are set only in the constructor and have no setters, so an item never changes after it is
 * built.
 */
package com.belbeto.store.base.entity;

/**
 * 单选列表的一项：flag为标识，content为显示的文字
 */
public class SortBean {
    private String flag;
    private String content;

    public SortBean(String flag, String content) {
        this.flag = flag;
        this.content = content;
    }

    public String getFlag() {
        return flag;
    }

    public String getContent() {
        return content;
    }
}
