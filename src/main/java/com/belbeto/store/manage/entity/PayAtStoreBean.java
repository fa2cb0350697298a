package com.belbeto.store.manage.entity;

/** One tool of the pay-at-store screen: what a tap does (type), its icon and its name. */
public class PayAtStoreBean {
    private final int type;
    private final int icon;
    private final String name;

    public PayAtStoreBean(int type, int icon, String name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
