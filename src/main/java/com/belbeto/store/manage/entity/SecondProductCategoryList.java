/*
 * Holds one category entry, with an id, name, icon URL and parent id, plus a mutable checked flag
 * that keeps its selection state. The only constructor takes three arguments, so there is no way
 * to build one without giving an id, a name and an initial checked value.
 */
package com.belbeto.store.manage.entity;

public class SecondProductCategoryList {

    private String categoryId;
    private String categoryName;
    private String iconUrl;
    private String parentId;
    private boolean checked;

    /**
     * Sets only the id, name and checked flag. iconUrl and parentId stay null until their setters
     * are called.
     */
    public SecondProductCategoryList(String categoryId, String categoryName, boolean checked) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.checked = checked;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
