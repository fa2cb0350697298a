/*
 * Holds the texts for a selection dialog, namely its title, selection tip, warm tip and the
 * confirm and cancel labels, together with the list of options it shows. Every field starts null
 * until its setter is called.
 */
package com.belbeto.store.dialog.entity;

import java.util.List;

public class SelectDialogBean {

    private String title;
    private String selectTip;
    private String warmTip;
    private String sureTip;
    private String cancelTip;
    /**
     * The setter stores the given list as is, so later changes to that list show up here as well.
     */
    private List<SelectCaseEntity>selected;

    public String getCancelTip() {
        return cancelTip;
    }

    public String getSelectTip() {
        return selectTip;
    }

    public List<SelectCaseEntity> getSelected() {
        return selected;
    }

    public String getSureTip() {
        return sureTip;
    }

    public String getTitle() {
        return title;
    }

    public String getWarmTip() {
        return warmTip;
    }

    public void setCancelTip(String cancelTip) {
        this.cancelTip = cancelTip;
    }

    public void setSelectTip(String selectTip) {
        this.selectTip = selectTip;
    }

    public void setSelected(List<SelectCaseEntity> selected) {
        this.selected = selected;
    }

    public void setSureTip(String sureTip) {
        this.sureTip = sureTip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarmTip(String warmTip) {
        this.warmTip = warmTip;
    }
}
