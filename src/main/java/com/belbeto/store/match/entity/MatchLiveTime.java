/*
 * One live time slot with its text, whether it is taken and whether it is chosen.
 */
package com.belbeto.store.match.entity;

public class MatchLiveTime {
    public boolean isSelected;
    public boolean used;//时间段是否被使用了
    public String time;//直播时间
}
