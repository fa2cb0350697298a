/*
 * Holds a category label as an id plus a display name, with identity based on the id alone. The
 * category label id accessors and the parent category id accessors both read and write the single
 * id field, so setting either one replaces the other.
 */
package com.belbeto.store.manage.entity;

import java.util.Objects;

public class ProductClassifyLabel {

    private String id;
    private String labelName;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProductClassifyLabel that = (ProductClassifyLabel) o;
        return Objects.equals(id, that.id);
    }

    public String getCategoryLabelId() {
        return id;
    }

    public String getCategoryName() {
        return labelName;
    }

    public String getParentCategoryId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setCategoryLabelId(String categoryLabelId) {
        this.id = categoryLabelId;
    }

    public void setCategoryName(String categoryName) {
        this.labelName = categoryName;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.id = parentCategoryId;
    }
}
