/*
 * Picker entry for a percentage stored as a plain integer, shown with a percent sign and scaled by
 * 100 in getValue: value 5 shows "5%", getValue gives 500 and getOriginValue gives 5.
 */
package com.belbeto.store.lifecircle.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class ShareRateData implements IPickerViewData {

    private int value;

    public ShareRateData(int value) {
        this.value = value;
    }

    public int getOriginValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return value + "%";
    }

    public int getValue() {
        return value * 100;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
