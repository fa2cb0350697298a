/*
 * Holds a category's id, name, number, parent id and checked flag; the only constructor fills just
 * the id, the name and the checked flag.
 */
package com.belbeto.store.manage.entity;

public class CategoryData {
    private String categoryName;
    private String categoryNo;

    public String getCategoryNo() {
        return categoryNo;
    }

    private String parentId;

    public String getParentId() {
        return parentId;
    }

    /**
     * categoryNo and parentId stay null after this constructor, so getCategoryNo and getParentId
     * return null until their setters run.
     */
    public CategoryData(String id, String categoryName, boolean checked) {
        this.id = id;
        this.categoryName = categoryName;
        this.checked = checked;
    }

    private String id;
    /**
     * checked is plain mutable state: setChecked overwrites it without looking at any other
     * category.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
