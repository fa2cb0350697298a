/*
 * Picker entry pairing a level number with the name shown in the picker; getPickerViewText returns
 * levelName as is.
 */
package com.belbeto.store.lifecircle.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class ViplimitPickData implements IPickerViewData {

    /**
     * The constructor does not set id, so it stays 0 until setId is called.
     */
    private int id;
    private int levelNo;
    private String levelName;

    public ViplimitPickData(int levelNo, String levelName) {
        this.levelNo = levelNo;
        this.levelName = levelName;
    }

    public int getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelNo() {
        return levelNo;
    }

    @Override
    public String getPickerViewText() {
        return levelName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelNo(int levelNo) {
        this.levelNo = levelNo;
    }
}
