/*
 * Holds one option for a selection dialog: its display text, whether it is selected, and an int
 * type code. The selected flag can be changed through setSelected.
 */
package com.belbeto.store.dialog.entity;

public class SelectCaseEntity {
    private String selectCase;
    private boolean selected;
    /**
     * Stays 0 when the two-argument constructor is used; only the three-argument constructor or
     * setType changes it.
     */
    private int type = 0;

    public SelectCaseEntity(String selectCase, boolean selected) {
        this.selectCase = selectCase;
        this.selected = selected;
    }

    public SelectCaseEntity(String selectCase, boolean selected, int type) {
        this.selectCase = selectCase;
        this.selected = selected;
        this.type = type;
    }

    public String getSelectCase() {
        return selectCase;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelectCase(String selectCase) {
        this.selectCase = selectCase;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
