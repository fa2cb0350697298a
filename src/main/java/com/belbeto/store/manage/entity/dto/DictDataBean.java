/*
 * Holds one dictionary item as read-only values: the label for display and its dictValue.
 */
package com.belbeto.store.manage.entity.dto;

/**
 * 字典数据
 */
public class DictDataBean {
    private String dictLabel;
    private String dictValue;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }
}
