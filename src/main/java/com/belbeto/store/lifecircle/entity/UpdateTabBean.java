package com.belbeto.store.lifecircle.entity;

/**
 * A new count for the settlement tab at pos.
 */
public class UpdateTabBean {
    private int pos;
    private int count;

    public int getPos() {
        return pos;
    }

    public int getCount() {
        return count;
    }
}
