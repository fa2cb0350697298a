/*
 * Pairs a string id with a boolean flag, both set by the constructor.
 */
package com.belbeto.store.manage.entity.dto;

public class SolveDto {
    private String id;
    private boolean solveFlag;

    /**
     * The flag comes before the id. The flag's getter is isSolveFlag rather than getSolveFlag.
     */
    public SolveDto(boolean solveFlag, String id) {
        this.solveFlag = solveFlag;
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public boolean isSolveFlag() {
        return this.solveFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSolveFlag(boolean solveFlag) {
        this.solveFlag = solveFlag;
    }
}
