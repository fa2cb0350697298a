/*
 * Lets the user pick a date on a month calendar, then a start and an end time, and returns them in
 * a MatchLiveTimeBean. onCreate creates liveTime, optionally preselects today, and then calls
 * setupCalendar, which limits the calendar to the span from today through the last day of the
 * month two months ahead. A date click writes the date into liveTime and clears any chosen times.
 * The start and end fields open MatchTimeSelectPopup, whose onConfirm result replaces liveTime,
 * and confirm passes liveTime to the listener only when a date and both times are set.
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
import com.belbeto.store.match.widget.MatchMonthView;
import com.belbeto.store.match.widget.MatchWeekView;
import com.ruffian.library.widget.RTextView;

import app.toast.DateUtils2;
import app.toast.ToastUtils2;
import app.config2.ScheduleConfig;
import com.lxj.xpopup.XPopup;

import java.util.Calendar;
import java.util.Date;

/**
 * 档期日历
 */
public class MacthCalendarPopup extends BottomPopupView implements CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, View.OnClickListener, MatchTimeSelectPopup.TimeSelectListener {
    private CalendarView calendarView;
    private TextView calendarTitleView;
    /**
     * Zero unless today was preselected; it decides where the calendar scrolls and which month the
     * title shows at start.
     */
    private long selectedTimeMillis;
    private CalendarSelectListener listener;
    private TextView selectTimeView;
    private RTextView startTimeView;
    private RTextView endTimeView;
    private RTextView confirmView;
    private TextView hintView;
    private String pendingDateText;
    /**
     * Shared by every step: the date, the start and end times, and the type telling which time is
     * being edited.
     */
    private MatchLiveTimeBean liveTime;
    private boolean defaultSelectCurrent;

    public MacthCalendarPopup(@NonNull Context context, boolean defultSelectCurrentTime, CalendarSelectListener listener) {
        super(context);
        this.listener = listener;
        this.defaultSelectCurrent = defultSelectCurrentTime;
    }


    /**
     * 档期数据接口回调
     */
    public interface CalendarSelectListener {
        void onTimeSelected(MatchLiveTimeBean liveTime);
    }

    private LinkedTreeMap<String, Double> dayPriceMap;

    private void setupCalendar() {
        //设置日历和档期的数据
        ScheduleConfig.getInstance().setWeekDays(null);
        dayPriceMap = new LinkedTreeMap<>();
        ScheduleConfig.getInstance().setValueMap(dayPriceMap);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setMonthView(MatchMonthView.class);
        calendarView.setWeekView(MatchWeekView.class);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month number that setRange takes.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        ScheduleConfig.getInstance().setStartMillis(calendar.getTimeInMillis());
        Calendar endCalendar = Calendar.getInstance();
        // The range ends two months ahead, moved to that month's last day; from any day in January
        // the range ends on the 31st of March.
        endCalendar.add(Calendar.MONTH, 2);
        int futureYear = endCalendar.get(Calendar.YEAR);
        int futureMonth = endCalendar.get(Calendar.MONTH) + 1;
        endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int futureDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        calendarView.setRange(currentYear, currentMonth, currentDay, futureYear, futureMonth, futureDay);

        scrollToSelectedDate();

        // The title follows the preselected date, or the current time when there is none.
        calendarTitleView.setText(DateUtils2.getInstance().formatMillisWithPattern(selectedTimeMillis > 0 ? selectedTimeMillis : Calendar.getInstance().getTimeInMillis(), "yyyy年MM月"));
    }

    private void onPreviousMonthClick(View view) {
        calendarView.scrollToPre();
    }

    private void onNextMonthClick(View view) {
        calendarView.scrollToNext();
    }

    private void clearSelectedTimes() {
        startTimeView.setText("");
        endTimeView.setText("");
        liveTime.resetAllTime();
    }


    private void scrollToSelectedDate() {
        // With no selected time, calendarView.scrollToCurrent() is called instead of scrolling to a date.
        if (selectedTimeMillis <= 0) {
            calendarView.scrollToCurrent();
            return;
        }
        // Converts the millis back to year, month and day in the default time zone for
        // scrollToCalendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(selectedTimeMillis));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 转换为实际月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendarView.scrollToCalendar(year, month, day);
    }

    /**
     * @param defultSelectCurrentTime true 默认选中当天
     */
    public static void show(Context context, boolean defultSelectCurrentTime, CalendarSelectListener listener) {
        new XPopup.Builder(context).hasShadowBg(true).isDestroyOnDismiss(true).moveUpToKeyboard(false).asCustom(new MacthCalendarPopup(context, defultSelectCurrentTime, listener)).show();
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_time;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        liveTime = new MatchLiveTimeBean();
        findViewById(R.id.ivLeft).setOnClickListener(this::onPreviousMonthClick);
        findViewById(R.id.ivRight).setOnClickListener(this::onNextMonthClick);
        calendarView = findViewById(R.id.calendarView);
        calendarTitleView = findViewById(R.id.tvCalendar);
        selectTimeView = findViewById(R.id.tvSelectTime);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        startTimeView = findViewById(R.id.tvStartTime);
        startTimeView.setOnClickListener(this);
        endTimeView = findViewById(R.id.tvEndTime);
        endTimeView.setOnClickListener(this);

        // Preselecting today fills both the shown text and liveTime's date, so the time fields
        // open without a date click. This has to run before setupCalendar, which reads
        // selectedTimeMillis.
        if (defaultSelectCurrent) {
            selectedTimeMillis = System.currentTimeMillis();
            selectTimeView.setText(DateUtils2.getInstance().formatMillisWithPattern(selectedTimeMillis, "yyyy-MM-dd"));
            liveTime.newCalendar = selectedTimeMillis;
            liveTime.newCalendarStr = DateUtils2.getInstance().formatMillisWithPattern(selectedTimeMillis, "yyyy-MM-dd");
        }
        setupCalendar();// 设置日历参数
    }

    @Override
    public void onYearChange(int year) {
        // Only the year is reported here, so the month is taken from the calendar's current month.
        calendarTitleView.setText(String.format("%s年%s月", year, calendarView.getCurMonth()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvEndTime:
                // Times can only be picked once a date is set; type 1 marks the end time and 0 the
                // start time, and onConfirm reads the type back.
                if (TextUtils.isEmpty(liveTime.newCalendarStr)) {
                    ToastUtils2.showText(getContext(), "请先选择日期", 2);
                    return;
                }
                liveTime.setType(1);
                MatchTimeSelectPopup.show(getContext(), liveTime, this);
                break;
            case R.id.tvStartTime:
                if (TextUtils.isEmpty(liveTime.newCalendarStr)) {
                    ToastUtils2.showText(getContext(), "请先选择日期", 2);
                    return;
                }
                liveTime.setType(0);
                MatchTimeSelectPopup.show(getContext(), liveTime, this);
                break;
            case R.id.tvSure:
                if (TextUtils.isEmpty(liveTime.newCalendarStr)) {
                    ToastUtils2.showText(getContext(), "请先选择日期", 2);
                    return;
                }

                // -1 is the unset value for both hours, so each time has to be chosen before
                // confirming.
                if (liveTime.getStartTimeHours() == -1) {
                    ToastUtils2.showText(getContext(), "请选择开始时间", 2);

                    return;
                }
                if (liveTime.getEndTimeHours() == -1) {
                    ToastUtils2.showText(getContext(), "请选择结束时间", 2);
                    return;
                }

                // The listener receives liveTime itself, with the date and both times.
                listener.onTimeSelected(liveTime);
                dismiss();
                break;
        }
    }

    @Override
    public void onConfirm(MatchLiveTimeBean matchLiveTimeBean) {
        // The bean returned by the time popup becomes liveTime, so the confirm checks read its
        // times; its type decides which field shows the text.
        liveTime = matchLiveTimeBean;
        if (matchLiveTimeBean.getType() == 0) {
            startTimeView.setText(matchLiveTimeBean.getStartTimeStr());
        } else {
            endTimeView.setText(matchLiveTimeBean.getendTimeStr());
        }
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Only user clicks change the date; selections reported with isClick false are ignored.
        if (!isClick) return;
        selectTimeView.setText(DateUtils2.getInstance().formatMillisWithPattern(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        liveTime.newCalendar = calendar.getTimeInMillis();
        liveTime.newCalendarStr = DateUtils2.getInstance().formatMillisWithPattern(calendar.getTimeInMillis(), "yyyy-MM-dd");
        // Times chosen for the previous date are dropped, so a new date needs its start and end
        // picked again.
        clearSelectedTimes();

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }


    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the title on the month now shown, written as year年month月.
        calendarTitleView.setText(String.format("%s年%s月", year, month));

    }

}
