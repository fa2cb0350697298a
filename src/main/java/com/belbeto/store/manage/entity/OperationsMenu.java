package com.belbeto.store.manage.entity;

/**
 * One tile of the operations hub: the menu id that the hub switches on, its icon, title and subtitle.
 */
public class OperationsMenu {
    private final int id;
    private final int drawableId;
    private final String title;
    private final String subTitle;

    public OperationsMenu(int id, int drawableId, String title, String subTitle) {
        this.id = id;
        this.drawableId = drawableId;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
