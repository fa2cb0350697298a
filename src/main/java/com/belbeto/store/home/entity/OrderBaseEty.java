/*
 * Wraps a single OrderEty in a field named data, read through getData.
 */
package com.belbeto.store.home.entity;

public class OrderBaseEty {
    private OrderEty data;

    public OrderEty getData() {
        return data;
    }
}
