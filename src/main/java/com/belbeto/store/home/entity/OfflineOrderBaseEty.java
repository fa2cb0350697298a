/*
 * Wrapper whose single data field holds an OfflineOrderBean, read through getData.
 */
package com.belbeto.store.home.entity;

public class OfflineOrderBaseEty {

    private OfflineOrderBean data;

    public OfflineOrderBean getData() {
        return data;
    }
}
