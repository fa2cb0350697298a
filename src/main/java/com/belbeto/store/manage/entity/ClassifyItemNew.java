/*
 * Extends SecondProductCategoryList and adds a list of SecondProductCategoryList children and an
 * expand flag. One object can therefore be an item of the child type and also hold a nested list.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class ClassifyItemNew extends SecondProductCategoryList {

    private List<SecondProductCategoryList> secondProductCategoryList;

    private boolean expand;

    public ClassifyItemNew(String id, String categoryName, boolean checked) {
        // Passes id, name and checked straight to the superclass constructor; the child list stays
        // null until setSecondProductCategoryList is called.
        super(id,categoryName,checked);
    }

    public List<SecondProductCategoryList> getSecondProductCategoryList() {
        return secondProductCategoryList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setSecondProductCategoryList(List<SecondProductCategoryList> secondProductCategoryList) {
        this.secondProductCategoryList = secondProductCategoryList;
    }
}
