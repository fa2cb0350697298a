/*
 * Describes one solution category: id, name, status, sort number, product segment and solution
 * count. Getters only, so nothing here changes an instance once filled.
 */
package com.belbeto.store.manage.entity;

public class SolutionCategoryBean {

    private String id;
    private int status;
    private int sortNo;
    private String productSegment;
    private String name;
    private int solutionCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductSegment() {
        return productSegment;
    }

    public int getSolutionCount() {
        return solutionCount;
    }

    public int getSortNo() {
        return sortNo;
    }

    public int getStatus() {
        return status;
    }

}
