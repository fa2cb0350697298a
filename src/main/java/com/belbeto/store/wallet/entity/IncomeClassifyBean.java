package com.belbeto.store.wallet.entity;

import java.util.Objects;

/** One entry of the wallet's category filter: its label and type (null for all), checked when it is the current type. */
public class IncomeClassifyBean {
    private final String name;
    private final Integer type;
    private final boolean check;

    public IncomeClassifyBean(String name, Integer type, Integer selectedType) {
        this.name = name;
        this.type = type;
        this.check = Objects.equals(type, selectedType);
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }
}
