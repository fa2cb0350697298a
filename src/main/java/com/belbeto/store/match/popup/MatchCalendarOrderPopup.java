/*
 * Bottom-sheet date picker for booking a live stream on a day between today and the last day of
 * the month two months ahead. onCreate() builds a fresh MatchLiveTimeBean, wires the arrows and
 * buttons, and then calls initCalendar(). initCalendar() registers this class as the calendar's
 * month, year and select listener, installs the custom month and week views, and sets the range.
 * Picking a day fills the bean's millis and its yyyy-MM-dd string. Confirm passes the bean to the
 * listener only once that string is set, and month or year changes keep the title text in step.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.internal.LinkedTreeMap;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchLiveTimeBean;
import com.belbeto.store.match.entity.MatchQuoteBean;
import com.belbeto.store.match.widget.MatchMonthView;
import com.belbeto.store.match.widget.MatchWeekView;

import app.config2.ScheduleConfig;
import app.toast.DateUtils2;
import app.toast.ToastUtils2;
import app.util.SingleClick;
import com.lxj.xpopup.XPopup;

import java.util.Calendar;
import java.util.Date;

public class MatchCalendarOrderPopup extends BottomPopupView implements CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, View.OnClickListener {

    private TextView titleView;
    private CalendarView calendarView;
    private OrderTimeListener listener;
    private LinkedTreeMap<String, Double> priceMap;
    private long selectedTime;
    private MatchQuoteBean quoteBean;
    private MatchLiveTimeBean liveTimeBean;

    public MatchCalendarOrderPopup(@NonNull Context context, MatchQuoteBean data, OrderTimeListener listener) {
        super(context);
        this.listener = listener;
        this.quoteBean = data;
    }


    private void initCalendar() {
        priceMap = new LinkedTreeMap<>();
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setMonthView(MatchMonthView.class);
        calendarView.setWeekView(MatchWeekView.class);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 turns it into 1–12. The title text in onMonthChange() and onYearChange()
        // uses the same 1–12 months.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Records the moment the popup was built as the start millis in the shared ScheduleConfig
        // singleton. It is stored before the calendar variable is replaced below.
        ScheduleConfig.getInstance().setStartMillis(calendar.getTimeInMillis());
        calendar = Calendar.getInstance();
        // A second instance is moved forward two months to give the upper bound. Opened in
        // January, the bound lies in March; opened in November, it wraps to January and maxYear
        // becomes the next year.
        calendar.add(Calendar.MONTH, 2);
        int maxYear = calendar.get(Calendar.YEAR);
        int maxMonth = calendar.get(Calendar.MONTH) + 1;
        // Setting DAY_OF_MONTH to the actual maximum takes the last day of that later month, so
        // the whole of it is bookable whatever day the popup opens on. For example, opened in
        // January the range ends on the last day of March.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendarView.setRange(year, month, day, maxYear, maxMonth, maxDay);
        // With selectedTime at 0 or below, the title is formatted from the current time, which
        // agrees with the month that scrollToCurrent() shows next.
        titleView.setText(DateUtils2.getInstance().formatMillisWithPattern(selectedTime <= 0 ? Calendar.getInstance().getTimeInMillis() : selectedTime, "yyyy年MM月"));
        calendarView.scrollToCurrent();
    }

    private void scrollPrevious(View view) {
        calendarView.scrollToPre();
    }

    private void scrollNext(View view) {
        calendarView.scrollToNext();
    }

    /**
     * Converts a stored time into the year, 1–12 month and day that scrollToCalendar() expects,
     * and falls back to today when no time is stored.
     */
    private void scrollToSelected() {
        if (selectedTime <= 0) {
            calendarView.scrollToCurrent();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(selectedTime));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendarView.scrollToCalendar(year, month, day);
    }


    public static void show(Context context, MatchQuoteBean quote, OrderTimeListener listener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(new MatchCalendarOrderPopup(context, quote, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A fresh bean is made on every onCreate(), so a day picked in an earlier showing is not carried
        // over.
        liveTimeBean = new MatchLiveTimeBean();
        // The arrows only page the calendar. The title follows through the onMonthChange()
        // callback that the page change fires.
        findViewById(R.id.ivLeft).setOnClickListener(view -> {
            scrollPrevious(view);
        });
        findViewById(R.id.ivRight).setOnClickListener(view -> {
            scrollNext(view);
        });
        calendarView = findViewById(R.id.calendarView);
        titleView = findViewById(R.id.tvCalendar);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        initCalendar();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onYearChange(int year) {
        // Uses the same year-month title format as onMonthChange(), pairing the new year with
        // calendarView.getCurMonth().
        titleView.setText(String.format("%s年%s月", year, calendarView.getCurMonth()));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_order_time;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                // newCalendarStr is only filled by a successful onCalendarSelect() callback, so confirming is
                // blocked until a day has been picked.
                if (TextUtils.isEmpty(liveTimeBean.newCalendarStr)) {
                    ToastUtils2.showText(getContext(), "请先选择直播日期", 2);
                    return;
                }
                // The listener is called without a null check, so callers of show() must pass a
                // non-null listener.
                listener.onTimeSelected(liveTimeBean);
                dismiss();
                break;
        }
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isSuccess) {
        // A selection the calendar rejects leaves the bean as it was, so an earlier valid pick
        // stays in place.
        if (!isSuccess) return;
        liveTimeBean.newCalendar = calendar.getTimeInMillis();
        // The millis and the string come from the same picked day. The string is the form that
        // MatchOpenTimePopup.fetchAndShow() sends as its date request field.
        liveTimeBean.newCalendarStr = DateUtils2.getInstance().formatMillisWithPattern(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The month arrives here already in the 1–12 form, so it goes straight into the title.
        titleView.setText(String.format("%s年%s月", year, month));
    }

    public interface OrderTimeListener {
        void onTimeSelected(MatchLiveTimeBean data);
    }
}
