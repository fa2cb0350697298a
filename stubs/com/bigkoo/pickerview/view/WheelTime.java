// Stand-in for Android-PickerView (com.bigkoo.pickerview): drives the year/month/day/hour/min/second
// WheelViews found in a view by those ids, keeping each within the allowed range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTime {
    /** The format of getTime(). */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];      // year, month (1..12), day, hour, minute, second
    private final int[] start = {1900, 1, 1, 0, 0, 0};
    private final int[] end = {2100, 12, 31, 23, 59, 59};
    private ISelectTimeCallback selectChangeCallback;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = view.findViewById(ids[i]);
            wheels[i] = wheel;
            wheel.setGravity(gravity);
            wheel.setTextSize(textSize);
            wheel.setCyclic(false);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            final int level = i;
            wheel.setOnItemSelectedListener(index -> {
                values[level] = (Integer) wheels[level].getAdapter().getItem(index);
                refresh(level + 1);
                if (selectChangeCallback != null) selectChangeCallback.onTimeSelectChanged();
            });
        }
    }

    /** null ends mean no limit on that side (1900 / 2100). */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) fill(start, startDate);
        if (endDate != null) fill(end, endDate);
    }

    private static void fill(int[] target, Calendar c) {
        target[0] = c.get(Calendar.YEAR);
        target[1] = c.get(Calendar.MONTH) + 1;
        target[2] = c.get(Calendar.DAY_OF_MONTH);
        target[3] = c.get(Calendar.HOUR_OF_DAY);
        target[4] = c.get(Calendar.MINUTE);
        target[5] = c.get(Calendar.SECOND);
    }

    /** month is 0-based, as in Calendar. */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0, 0);
    }

    /** month is 0-based, as in Calendar. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        values[0] = year;
        values[1] = month + 1;
        values[2] = day;
        values[3] = h;
        values[4] = m;
        values[5] = s;
        refresh(0);
    }

    /** Rebuilds the wheels from `level` down, keeping each value inside the range its parents allow. */
    private void refresh(int level) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo = atStart ? start[i] : minOf(i);
            int hi = atEnd ? end[i] : maxOf(i);
            if (i == 2) hi = Math.min(hi, daysIn(values[0], values[1]));
            if (i >= level) {
                values[i] = Math.max(lo, Math.min(values[i], hi));
                List<Integer> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) items.add(v);
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(values[i] - lo);
            }
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
    }

    private static int minOf(int level) {
        return level == 1 || level == 2 ? 1 : 0;
    }

    private static int maxOf(int level) {
        return new int[]{9999, 12, 31, 23, 59, 59}[level];
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The chosen moment as "yyyy-MM-dd HH:mm:ss" (see dateFormat). */
    public String getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return dateFormat.format(c.getTime());
    }

    public void setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        String[] labels = {year, month, day, hours, mins, seconds};
        for (int i = 0; i < 6; i++) wheels[i].setLabel(labels[i]);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels) w.setCyclic(cyclic);
    }

    public void isCenterLabel(boolean isCenterLabel) {
        for (WheelView w : wheels) w.isCenterLabel(isCenterLabel);
    }

    /** Only the solar calendar is offered; a lunar one is not. */
    public void setLunarMode(boolean isLunarCalendar) {
        // Throws when a lunar calendar is asked for, unlike Android-PickerView, which switches the
        // wheels to the lunar calendar.
        if (isLunarCalendar) throw new UnsupportedOperationException("lunar calendar is not offered");
    }

    public void setItemsVisible(int itemsVisibleCount) {
        for (WheelView w : wheels) w.setItemsVisibleCount(itemsVisibleCount);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView w : wheels) w.setAlphaGradient(alphaGradient);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView w : wheels) w.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView w : wheels) w.setDividerColor(dividerColor);
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView w : wheels) w.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        for (WheelView w : wheels) w.setTextColorOut(textColorOut);
    }

    public void setSelectChangeCallback(ISelectTimeCallback selectChangeCallback) {
        this.selectChangeCallback = selectChangeCallback;
    }
}
