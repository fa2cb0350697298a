/*
 * Holds a table name and a number kept as text, both given to the constructor and replaceable
 * through setters.
 */
package com.belbeto.store.manage.entity;

public class BillTabBean {

    private String tableName;
    /**
     * Kept as a String, so getNumStr returns exactly the text that was passed in, with no parsing.
     */
    private String numStr;

    public BillTabBean(String tableName, String numStr) {
        this.tableName = tableName;
        this.numStr = numStr;
    }

    public String getNumStr() {
        return numStr;
    }

    public String getTableName() {
        return tableName;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
