/*
 * Holds one reason for pausing business, exposed as its dictionary label.
 */
package com.belbeto.store.manage.entity.set;

/**
 * 暂停营业的原因
 */
public class BusinessPauseReason {
    private String dictLabel;

    public String getDictLabel() {
        return dictLabel;
    }
}
