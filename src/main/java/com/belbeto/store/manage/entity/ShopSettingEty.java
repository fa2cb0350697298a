/*
 * Holds an id and a long changePrice with getters only; nothing in this class assigns either
 * field.
 */
package com.belbeto.store.manage.entity;

public class ShopSettingEty {
    /**
     * changePrice : 1
     */

    private String id;
    private long changePrice;


    public long getChangePrice() {
        return changePrice;
    }


    public String getId() {
        return id;
    }
}
