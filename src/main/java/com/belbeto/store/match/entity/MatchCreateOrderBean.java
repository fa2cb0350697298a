/*
 * Holds a created order's task id, price and order id as plain public strings, price included.
 */
package com.belbeto.store.match.entity;

public class MatchCreateOrderBean {
   public String merchantTaskId;
    public String price;
    public String orderId;
}
