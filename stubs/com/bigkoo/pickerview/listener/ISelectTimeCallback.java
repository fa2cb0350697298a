// Stand-in for Android-PickerView (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
