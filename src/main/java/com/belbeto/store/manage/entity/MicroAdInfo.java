/*
 * Holds two lists of MicroAdBean entries, pushCheckList and pushList. Each getter returns its
 * stored list itself, or null when never set.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class MicroAdInfo {

    private List<MicroAdBean> pushCheckList;
    private List<MicroAdBean> pushList;

    public List<MicroAdBean> getPushCheckList() {
        return pushCheckList;
    }

    public List<MicroAdBean> getPushList() {
        return pushList;
    }

    public void setPushCheckList(List<MicroAdBean> pushCheckList) {
        this.pushCheckList = pushCheckList;
    }

    public void setPushList(List<MicroAdBean> pushList) {
        this.pushList = pushList;
    }
}
