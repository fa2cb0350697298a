/*
 * Four public counters, one for each activity state tab, with no logic.
 */
package com.belbeto.store.site.bean;

public class SiteTabNumBean {

    public int completedNum;
    public int progressNum;
    public int notStartedNum;
    public int cancelledNum;
}
