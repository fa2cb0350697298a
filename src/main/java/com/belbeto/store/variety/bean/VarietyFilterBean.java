/*
 * Selectable filter option: display text plus a flag that VarietyFilterPopup clears on every
 * option before setting it on the clicked one.
 */
package com.belbeto.store.variety.bean;

public class VarietyFilterBean {

    public String content;
    public boolean isSelected;

    public VarietyFilterBean() {
    }

    public VarietyFilterBean(String content) {
        this.content = content;
    }

    public VarietyFilterBean(String content, boolean isSelected) {
        this.content = content;
        this.isSelected = isSelected;
    }
}
