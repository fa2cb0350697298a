package com.belbeto.store.manage.entity;

/**
 * One tool on the manage tab: its id (the ids say where it leads), label and icon.
 */
public class OtherToolItem {
    private final int id;
    private final String name;
    private final int drawableId;

    public OtherToolItem(int id, String name, int drawableId) {
        this.id = id;
        this.name = name;
        this.drawableId = drawableId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
