/*
 * Wraps the list of delivery men that can be assigned, exposed read-only through getList.
 */
package com.belbeto.store.manage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可指派的配送员
 */
public class DeliveryManEty implements Serializable {
    private List<AssignDeliveryMan> list;

    public List<AssignDeliveryMan> getList() {
        return list;
    }
}
