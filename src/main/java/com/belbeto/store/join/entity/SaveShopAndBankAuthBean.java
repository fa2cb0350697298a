/*
 * A single public bank type code, read and written directly without accessors.
 */
package com.belbeto.store.join.entity;

public class SaveShopAndBankAuthBean {
    public int bankType;
}
