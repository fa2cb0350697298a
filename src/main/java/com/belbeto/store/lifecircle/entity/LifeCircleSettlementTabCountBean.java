/*
 * Count for one settlement tab, keyed by a type string.
 */
package com.belbeto.store.lifecircle.entity;

public class LifeCircleSettlementTabCountBean {

    public int count;
    public String type;
}
