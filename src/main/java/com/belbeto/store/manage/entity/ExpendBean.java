package com.belbeto.store.manage.entity;

/** One row of the settle summary's expense or other-income list: a label and its amount text. */
public class ExpendBean {
    private final String name;
    private final String value;

    public ExpendBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
