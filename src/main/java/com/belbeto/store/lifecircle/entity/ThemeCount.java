/*
 * Counts of themes not started, started and finished, exposed through getters only; unset counts
 * read 0.
 */
package com.belbeto.store.lifecircle.entity;

/**
 * 主题各状态数量
 */
public class ThemeCount {
    private int unStart;
    private int start;
    private int finish;

    public int getUnStart() {
        return unStart;
    }

    public int getStart() {
        return start;
    }

    public int getFinish() {
        return finish;
    }
}
