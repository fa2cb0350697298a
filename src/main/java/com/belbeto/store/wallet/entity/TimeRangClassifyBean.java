package com.belbeto.store.wallet.entity;

/** One entry of the wallet's time filter: its label, the chosen range text (name2), its type and whether it is checked. */
public class TimeRangClassifyBean {
    private final String name;
    private final String name2;
    private final int type;
    private final boolean check;

    public TimeRangClassifyBean(String name, String name2, int type, boolean check) {
        this.name = name;
        this.name2 = name2;
        this.type = type;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }
}
