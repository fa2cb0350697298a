/*
 * Category entry with image, name and id, plus a transient selection flag that serializers
 * honoring the modifier skip.
 */
package com.belbeto.store.match.entity;

public class MatchSkillBean {
    public String cateImg;
    public String cateName;
    public String id;
    // 标记是否点击
    public transient boolean isSelect;
}
