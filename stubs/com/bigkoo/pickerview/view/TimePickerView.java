// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date/time picker over the activity.
package com.bigkoo.pickerview.view;

import android.view.Gravity;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.text.ParseException;
import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheelTime = new WheelTime(contentView, options.type, Gravity.CENTER, options.textSizeContent);
        wheelTime.setRangDate(options.startDate, options.endDate);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
        String[] l = options.labels;
        wheelTime.setLabels(l[0], l[1], l[2], l[3], l[4], l[5]);
        wheelTime.setCyclic(options.cyclic);
        wheelTime.isCenterLabel(options.isCenterLabel);
        wheelTime.setItemsVisible(options.itemsVisibleCount);
        wheelTime.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheelTime.setDividerColor(options.dividerColor);
        wheelTime.setTextColorCenter(options.textColorCenter);
        wheelTime.setTextColorOut(options.textColorOut);
    }

    /** Hands the chosen date to the OnTimeSelectListener. */
    public void returnData() {
        try {
            // Passes null as the View and does not check the listener for null, unlike
            // Android-PickerView, which checks it and passes the view that was clicked.
            mPickerOptions.timeSelectListener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()), null);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
