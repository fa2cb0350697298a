// Stand-in for CalendarView (com.haibin.calendarview): shows one month at a time with the app's month view,
// turns months within a range, selects the tapped day and reports months, years and selections to listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnYearChangeListener yearListener;
    private MonthView monthView;
    private int curYear;
    private int curMonth;
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(day);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.GRAY);
            header.addView(label, new LayoutParams(0, CalendarUtil.dipToPx(context, 32), 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setMonthView(Class<?> cls) {
        try {
            MonthView view = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
            view.mHost = this;
            if (monthView != null) {
                removeView(monthView);
            }
            monthView = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, CalendarUtil.dipToPx(getContext(), 56) * 6));
            fillMonth();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no month view " + cls, e);
        }
    }

    /** Only the month view is shown here, so the week view is not made. */
    public void setWeekView(Class<?> cls) {
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        int key = curYear * 100 + curMonth;
        if (key < minKey / 100) {
            showMonth(minYear, minMonth);
        } else if (key > maxKey / 100) {
            showMonth(maxYear, maxMonth);
        }
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * In this stub, months turn only through these calls and day taps. There is no swiping between
     * months as in the library's month pager.
     */
    public void scrollToPre() {
        int year = curMonth == 1 ? curYear - 1 : curYear;
        int month = curMonth == 1 ? 12 : curMonth - 1;
        if (year * 100 + month >= minKey / 100) {
            showMonth(year, month);
        }
    }

    public void scrollToNext() {
        int year = curMonth == 12 ? curYear + 1 : curYear;
        int month = curMonth == 12 ? 1 : curMonth + 1;
        if (year * 100 + month <= maxKey / 100) {
            showMonth(year, month);
        }
    }

    /** Shows this month and selects today. */
    public void scrollToCurrent() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Shows the day's month and selects the day, if it lies in the range. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day, true);
        if (!inRange(calendar)) {
            return;
        }
        showMonth(year, month);
        select(calendar, false);
    }

    void onDayClicked(Calendar calendar) {
        if (!inRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (calendar.getYear() != curYear || calendar.getMonth() != curMonth) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        if (monthView != null) {
            monthView.invalidate();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private boolean inRange(Calendar calendar) {
        return calendar.toKey() >= minKey && calendar.toKey() <= maxKey;
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != curYear;
        boolean changed = yearChanged || month != curMonth;
        curYear = year;
        curMonth = month;
        fillMonth();
        if (changed && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    /**
     * The weeks always start on Sunday here, unlike the library, where the start can be changed,
     * for example with setWeekStarWithMon.
     */
    private void fillMonth() {
        if (monthView == null) {
            return;
        }
        monthView.mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(curYear, curMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 42; i++) {
            int year = c.get(java.util.Calendar.YEAR);
            int month = c.get(java.util.Calendar.MONTH) + 1;
            monthView.mItems.add(day(year, month, c.get(java.util.Calendar.DAY_OF_MONTH), month == curMonth));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.invalidate();
    }

    private static Calendar day(int year, int month, int day, boolean currentMonth) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        java.util.Calendar today = (java.util.Calendar) c.clone();
        c.clear();
        c.set(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentMonth(currentMonth);
        calendar.setCurrentDay(year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }
}
