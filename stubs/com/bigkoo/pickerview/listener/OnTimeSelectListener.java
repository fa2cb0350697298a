// Stand-in for Android-PickerView (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}
