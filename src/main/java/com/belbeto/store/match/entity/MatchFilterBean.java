/*
 * Holds the current filter choices for a match list and the label shown for each filter. The value
 * "default" marks an unset choice; the getters turn it into "0" or "" for requests, and the reset
 * methods restore both the value and its label.
 */
package com.belbeto.store.match.entity;

import java.util.ArrayList;
import java.util.List;

public class MatchFilterBean {
    public String id;
    public String labelName;
    /**
     * "default" means no choice made; resetPlayTypes writes it back.
     */
    public String playType = "default";
    public String varietyAmount = "default";
    /**
     * Starts as "0", the same value getSort returns when sort is "default".
     */
    public String sort = "0";
    public String sortType = "1";
    public String content;
    public List<String> dayWeek = new ArrayList<>();
    public List<String> playTypes = new ArrayList<>();
    /**
     * Each *Name field is the text shown on its filter tab; the reset methods set it back to these
     * starting strings.
     */
    public String sortName = "最近活跃";
    public String playName = "技能";
    public String varietyName = "销售额";
    public String dayweekName = "直播时间";
    public boolean isSelected;

    public MatchFilterBean() {
    }

    public MatchFilterBean(String id, String content) {
        this(id, content, false);
    }

    public MatchFilterBean(String id, String content, boolean isSelected) {
        this.id = id;
        this.content = content;
        this.isSelected = isSelected;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getSort() {
        // "default" is mapped to "0"; any other value is passed through unchanged.
        if ("default".equals(sort)) {
            return "0";
        }
        return sort;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getVarietyAmount() {
        // An unset amount yields an empty string instead of the "default" marker.
        return "default".equals(varietyAmount) ? "" : varietyAmount;
    }

    public void resetVariety() {
        varietyAmount = "default";
        varietyName = "销售额";
    }

    public void resetPlayTypes(){
        // Clears the list in place, so any holder of the same list reference sees it empty.
        playTypes.clear();
        playType = "default";
        playName = "技能";
    }

    public void resetDayweek(){
        dayWeek.clear();
        dayweekName = "直播时间";
    }
}
