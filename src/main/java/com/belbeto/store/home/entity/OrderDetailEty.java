/*
 * Order detail type with every OrderData field plus a nested OrderData.
 */
package com.belbeto.store.home.entity;

public class OrderDetailEty extends OrderData {
    private OrderData order;

    public OrderData getOrder() {
        return order;
    }
}
