/*
 * Serializable id and name pair for one play tag; being Serializable lets it sit in the
 * task-detail list, which is serialized with its owner.
 */
package com.belbeto.store.match.entity;

import java.io.Serializable;

/**
 * Description 直播标签.
 */
public class MatchTaskPlayBean implements Serializable {
    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    private String cateName;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
