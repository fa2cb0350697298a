// Stand-in for WheelView (com.contrarywind): an item that gives its own text on a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
