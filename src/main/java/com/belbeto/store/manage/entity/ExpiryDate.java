/*
 * Pairs an expiry-date id with a spec key, both given at construction and changeable later through
 * setters; there is no no-argument constructor.
 */
package com.belbeto.store.manage.entity;

public class ExpiryDate {

    /**
     * 有效期ID
     */
    private String id ;

    private String specKey;

    public ExpiryDate(String id, String specKey) {
        this.id = id;
        this.specKey = specKey;
    }

    public String getId() {
        return id;
    }

    public String getSpecKey() {
        return specKey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }
}
