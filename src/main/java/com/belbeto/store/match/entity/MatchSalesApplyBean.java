/*
 * Selectable option pairing an id with message text; the constructor takes the id first, and
 * isSelected starts false.
 */
package com.belbeto.store.match.entity;

public class MatchSalesApplyBean {
    public MatchSalesApplyBean(String id, String msg) {
        this.msg = msg;
        this.id = id;
    }

    public String msg;
    public String id;
    public boolean isSelected;
}
