/*
 * Describes one solution entry: title, content, product segment, category, sort number, status,
 * delete flag, solved and unsolved counts, and creator and updater details. Every field has a
 * getter, but only localSolveStatus has a setter, so it is the one value this class lets the app
 * change after the object is filled. The other fields keep whatever values were placed in them
 * when the object was built.
 */
package com.belbeto.store.manage.entity;

public class SolusionBean {

    private String id;
    private String createTime;
    private String updateTime;
    private int isDelete;
    private int status;
    private int sortNo;
    private String productSegment;
    private String solutionContent;
    /**
     * Solved and unsolved counts are kept apart; no total or ratio is computed here.
     */
    private int solveCount;
    private int unSolveCount;
    private String categoryId;
    private String createName;
    private String createUid;
    private String updateName;
    private String updateUid;
    /**
     * The only field with a setter; it reads 0 until setLocalSolveStatus is called.
     */
    private int localSolveStatus;
    private String title;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getLocalSolveStatus() {
        return localSolveStatus;
    }

    public String getProductSegment() {
        return productSegment;
    }

    public String getSolutionContent() {
        return solutionContent;
    }

    public int getSolveCount() {
        return solveCount;
    }

    public int getSortNo() {
        return sortNo;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUnSolveCount() {
        return unSolveCount;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }


    public void setLocalSolveStatus(int localSolveStatus) {
        this.localSolveStatus = localSolveStatus;
    }

}
