/*
 * A bottom-aligned picker for one date and time, used either for a sign-up deadline or for an
 * event start. A WheelTime shows year, month, day and hour, while a separate wheel offers minutes
 * in ten-minute steps. showWithRange stores the bounds, type and listener, and refreshPickers sets
 * the range and initial selection before the dialog is shown. On every picker change,
 * updateMinutes trims the minute options when the chosen hour matches startDate's hour. Confirm
 * joins the picker's date and hour with the minute wheel's value and passes the Date to the
 * TimeConfirmListener.
 */
package app.dialog3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;

import app.toast.DateUtils2;
import app.dialog.BaseDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SignUpTimeDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout wheelContainer;
    private WheelTime wheelPicker;
    private TextView titleView;
    private WheelView minuteWheel;
    private TimeConfirmListener listener;
    /**
     * startDate is the lower bound and the reference for minute trimming; only endDate's day is
     * used, as the upper bound.
     */
    private Date startDate;
    private Date endDate;

    public SignUpTimeDialog(Context context) {
        super(context);
    }

    public SignUpTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_time_site_event;
    }


    private int type = 1;//1表示报名截止时间  其他表示活动开始时间

    /**
     * Six options where index i stands for minute i times 10; selectedMinute parses the label
     * text, so trimmed lists still map correctly.
     */
    private void initMinutes() {
        List<String> minData = new ArrayList<>();
        minData.add("00");
        minData.add("10");
        minData.add("20");
        minData.add("30");
        minData.add("40");
        minData.add("50");
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(minData));
        minuteWheel.setCurrentItem(0);
        minuteWheel.setLabel("分");
        minuteWheel.isCenterLabel(false);
        minuteWheel.setCyclic(false);
    }

    /**
     * Set to now in GMT+8 by initData, then replaced in refreshPickers by local now shifted
     * forward by some days to serve as the initial selection.
     */
    private Calendar calendar;

    private void refreshPickers() {

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        // The upper bound is endDate's day at 23:50, the last ten-minute slot of that day.
        endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH), 23, 50, 0);

        Calendar startCalendar = Calendar.getInstance();
        // The lower bound is startDate. startDate must be non-null.
        startCalendar.setTime(startDate);

        if (type == 1) {
            titleView.setText("报名截止时间");
        } else {
            titleView.setText("活动开始时间");
        }
        wheelPicker.setRangDate(startCalendar, endCalendar);

        // The initial selection is the current time of day, two days ahead for a deadline and five
        // days ahead otherwise. At 10:37, for example, the minute wheel goes to index 3, which is
        // "30".
        calendar = Calendar.getInstance();
        if (type == 1) {
            calendar.add(Calendar.DAY_OF_YEAR, 2);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 5);
        }

        wheelPicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        if (minuteWheel != null) {
            minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE) / 10);
        }
        // 记录起始时间，用于限制同一小时内可选的分钟
        startCalendar.setTime(this.startDate);
        // Snapshots startDate's parts into fields that updateMinutes compares against to decide
        // whether to trim the minute list.
        year = startCalendar.get(Calendar.YEAR);
        month = startCalendar.get(Calendar.MONTH);
        day = startCalendar.get(Calendar.DAY_OF_MONTH);
        hour = startCalendar.get(Calendar.HOUR_OF_DAY);
        minute = startCalendar.get(Calendar.MINUTE);
        startCalendar.set(year, month, day, hour, minute, 0);
    }


    /**
     * These hold startDate's parts once refreshPickers has run; until then they are 0.
     */
    private int year, month, day, hour, minute;

    /**
     * Parses the picker text with WheelTime.dateFormat. In startDate's exact hour, only the
     * ten-minute slots after the start minute remain: a start minute of 25 gives index 2 and
     * options 30, 40, 50, and a start minute of 20 also gives 30, 40, 50. The previous index is
     * then clamped, so index 4 over three items becomes 2. On a parse failure, the error is
     * printed and the wheel is left unchanged.
     */
    private void updateMinutes(String date) {
        Date minseconds = null;
        try {
            minseconds = WheelTime.dateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(minseconds);
            int curYear = cal.get(Calendar.YEAR);
            int curMonth = cal.get(Calendar.MONTH);
            int curDay = cal.get(Calendar.DAY_OF_MONTH);
            int curHour = cal.get(Calendar.HOUR_OF_DAY);
            int curMinIndex = minuteWheel.getCurrentItem();
            List<String> minData = new ArrayList<>();
            if (curYear == year && curMonth == month && curDay == day && curHour == hour) {
                // 与起始时间同一小时：只保留起始分钟之后的选项
                if (minute >= 50) {
                    minData.add("50");
                } else {
                    int index = minute / 10;
                    for (int i = index + 1; i < 6; i++) {
                        minData.add(i + "0");
                    }
                }
                minuteWheel.setAdapter(new ArrayWheelAdapter<>(minData));
            } else {
                minData.add("00");
                minData.add("10");
                minData.add("20");
                minData.add("30");
                minData.add("40");
                minData.add("50");
                minuteWheel.setAdapter(new ArrayWheelAdapter<>(minData));
            }
            int currentOn = Math.min(curMinIndex, minuteWheel.getItemsCount() - 1);
            minuteWheel.setCurrentItem(currentOn);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the label text rather than the index, so in a trimmed list [30, 40, 50], index 0
     * yields 30.
     */
    private int selectedMinute() {
        return Integer.parseInt((String) minuteWheel.getAdapter().getItem(minuteWheel.getCurrentItem()));
    }

    /**
     * The fields are assigned before refreshPickers because it reads all of them, and show comes
     * last so the dialog opens already configured.
     */
    public void showWithRange(Date startDate, Date endDate, int type, TimeConfirmListener listener) {
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        refreshPickers();
        show();
    }

    public interface TimeConfirmListener {
        void onTimeConfirmed(Date date);
    }

    /**
     * Replaces the listener; a later showWithRange call overwrites it again.
     */
    public void addOnListener(TimeConfirmListener lis) {
        this.listener = lis;
    }

    @Override
    public void initData() {
        // Sets a placeholder range of a single instant and a date-only selection; refreshPickers
        // replaces both before the dialog is shown through showWithRange.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        wheelPicker.setRangDate(calendar, calendar);
        wheelPicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        wheelPicker.setLunarMode(false);
        wheelPicker.setCyclic(false);
        wheelPicker.setLabels("年", "月", "日", "时", "分", "秒");
        wheelPicker.isCenterLabel(false);

        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        minuteWheel = findViewById(R.id.minDiv);
        titleView = findViewById(com.vallevan.baselib.R.id.tv_title);
        wheelContainer = findViewById(R.id.ll_timepicker);
        // The flags show year, month, day and hour and hide minute and second, which the separate
        // minute wheel covers; 18 is the text size.
        wheelPicker = new WheelTime(wheelContainer, new boolean[]{true, true, true, true, false, false}, Gravity.CENTER, 18);
        wheelPicker.setSelectChangeCallback(() -> onPickerChanged());
        this.findViewById(R.id.btn_cancel).setOnClickListener(this);
        this.findViewById(R.id.btn_sure).setOnClickListener(this);

        initMinutes();
    }

    private void onPickerChanged() {
        String date = wheelPicker.getTime();
        updateMinutes(date);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_sure) {
            try {
                String date = wheelPicker.getTime();
                // Parsed with the "yyyy-MM-dd HH:mm" pattern, then the minute is replaced by the
                // minute wheel's value. Any exception is printed, and the dialog stays open
                // without calling the listener.
                Date minseconds = DateUtils2.getInstance().parseDate(date, "yyyy-MM-dd HH:mm");
                Calendar cal = Calendar.getInstance();
                cal.setTime(minseconds);
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
                cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
                cal.set(Calendar.MINUTE, selectedMinute());
                if (listener != null) {
                    listener.onTimeConfirmed(cal.getTime());
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
