/*
 * Holds one dictionary entry as read-only values: its display label and a remark.
 */
package com.belbeto.store.manage.entity;

/**
 * 字典项
 */
public class DataByDictValue {
    private String dictLabel;
    private String remark;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getRemark() {
        return remark;
    }
}
