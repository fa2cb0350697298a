/*
 * A bottom date-picker dialog built on WheelTime, showing only the year, month and day wheels.
 * initViews creates the wheels and wires the buttons. initData sets up the shared Calendar and
 * collapses the range to today. Each show* method stores the start date, selected date, nextDay
 * flag and duration, then calls applyRange to set the limits and wheel positions before show.
 * Every wheel change re-parses the wheels into selectedDate, and confirm hands that date to the
 * listener.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belbeto.store.R;

import app.dialog.BaseDialog;
import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class TimePickerDialog2 extends BaseDialog {

    /**
     * When true the earliest selectable day is the day after startDate.
     */
    private boolean nextDay = true;

    private Calendar calendar;
    private Date selectedDate;
    private Date startDate;
    private WheelTime picker;
    /**
     * Number of selectable days, counted inclusively from the earliest day; 0 or less means a
     * one-year span.
     */
    private int duration;
    private LinearLayout timePickerLayout;
    private OnTimeSelectListener listener;

    public TimePickerDialog2(@NonNull @NotNull Context context) {
        super(context);
    }

    public TimePickerDialog2(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_time_select;
    }

    private void restoreSelectedDate() {
        try {
            // Parses the wheel text back into a Date. On a parse failure the previous selectedDate
            // is kept.
            selectedDate = WheelTime.dateFormat.parse(picker.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    // Range starts at startDate (plus one day if nextDay) and spans duration days, or one year when no duration is set
    private void applyRange() {


        // Needs startDate, selectedDate, picker and calendar non-null. Example: start Jan 10 with
        // nextDay gives min Jan 11. Duration 7 then gives max Jan 17; duration 0 gives Jan 11 of
        // the next year.
        Calendar minCalendar = Calendar.getInstance();


        minCalendar.setTime(startDate);
        if (nextDay) {
            minCalendar.add(Calendar.DATE, 1);
        }


        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(minCalendar.getTime());

        if (duration > 0) {
            maxCalendar.add(Calendar.DATE, duration - 1);
        } else {
            int year = minCalendar.get(Calendar.YEAR);
            maxCalendar.set(Calendar.YEAR, year + 1);
        }

        picker.setRangDate(minCalendar, maxCalendar);

        // selectedDate becomes the wheel position; it is passed as given and not clamped here.
        calendar.setTime(selectedDate);


        picker.setPicker(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
        );

    }


    /**
     * The three setters only store values. The range is recomputed only by the show* methods.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Uses a start on the day after startDate and the one-year span.
     */
    public void showDefault(Date startDate, Date selectedDate, OnTimeSelectListener listener) {
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.startDate = startDate;
        this.nextDay = true;
        duration = 0;
        applyRange();
        show();
    }

    public void showWithDuration(Date startDate, Date selectedDate, boolean nextDay, int duration, OnTimeSelectListener listener) {
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.startDate = startDate;
        this.nextDay = nextDay;
        this.duration = duration;
        applyRange();
        show();
    }

    public void showWithNextDay(Date startDate, Date selectedDate, boolean nextDay, OnTimeSelectListener listener) {
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.startDate = startDate;
        this.nextDay = nextDay;
        duration = 0;
        applyRange();
        show();
    }


    public void addOnListener(OnTimeSelectListener lis) {
        this.listener = lis;
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        // Min and max are the same instant until a show* call widens the range.
        picker.setRangDate(calendar, calendar);
        picker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setLunarMode(false);
        picker.setCyclic(false);
        picker.setLabels("年", "月", "日", "时", "分", "秒");
        picker.isCenterLabel(false);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        timePickerLayout = findViewById(R.id.ll_timepicker);
        // The flags enable year, month and day and hide hour, minute and second.
        picker = new WheelTime(timePickerLayout, new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 18);

        picker.setSelectChangeCallback(() -> restoreSelectedDate());

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sure) {
            if (listener != null) {
                // If the wheels were never moved, this is the date passed to the show* call, time
                // of day included.
                listener.onSelected(selectedDate);
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface OnTimeSelectListener {
        void onSelected(Date selectedDate);
    }
}
