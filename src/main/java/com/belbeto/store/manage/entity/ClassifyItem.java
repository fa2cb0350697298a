/*
 * Holds one first-level category with its second-level children and two UI flags: checked, which
 * the constructor sets, and expand, which starts false.
 */
package com.belbeto.store.manage.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级商品分类，secondaryVolist 为二级分类
 */
public class ClassifyItem {
    private String id;
    private String categoryName;
    private List<CategoryData> secondaryVolist;
    private boolean checked;
    private boolean expand;

    public ClassifyItem(String id, String categoryName, boolean checked) {
        this.id = id;
        this.categoryName = categoryName;
        this.checked = checked;
        // An object built here starts with an empty, mutable child list, and getSecondaryVolist
        // returns that same list, so children are added through it.
        this.secondaryVolist = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<CategoryData> getSecondaryVolist() {
        return secondaryVolist;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
