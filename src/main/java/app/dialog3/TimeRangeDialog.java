/*
 * A bottom-aligned picker for a start time (type 0) or an end time (type 1) on the half hour. A
 * WheelTime shows year, month, day and hour, and a separate minute wheel offers 00 and 30.
 * showWithRange stores the bounds, type and listener, and refreshPickers then allows times from
 * the start of startDate's day to 23:30 on endDate's day and selects the moment captured in
 * initData. Confirm dismisses first and then reports the chosen Date, with the same time formatted
 * as text, to the TimeSelectListener.
 */
package app.dialog3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.belbeto.store.view.BoldTextView;
import com.vallevan.baselib.R;

import app.toast.DateUtils2;
import app.dialog.BaseDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.view.WheelTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeRangeDialog  extends BaseDialog implements View.OnClickListener {
    private LinearLayout wheelContainer;
    private WheelTime wheelPicker;
    private BoldTextView titleView;
    private WheelView minuteWheel;
    private Date startDate;
    private Date endDate;
    private TimeSelectListener listener;

    public TimeRangeDialog(Context context) {
        super(context);
    }

    public TimeRangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_select_time_pin_play;
    }


    private int type = 0;//0表示开始时间  1表示结束时间
    /**
     * Index 0 means minute 0 and index 1 means minute 30; onClick relies on this index mapping
     * instead of parsing the labels.
     */
    private void initMinutes() {

        List<String> minData = new ArrayList<>();
        minData.add("00");
        minData.add("30");
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(minData));
        minuteWheel.setCurrentItem(0);
        minuteWheel.setLabel("分");
        minuteWheel.isCenterLabel(false);
        minuteWheel.setCyclic(false);


    }
    /**
     * Captured once in initData with the default time zone and reused as the initial selection, so
     * each showing starts from that captured moment rather than from startDate.
     */
    private Calendar calendar;
    private void refreshPickers() {

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        // The upper bound is endDate's day at 23:30, the last half-hour slot of that day.
        endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH), 23, 30, 0);

        // startDate must be non-null as well. Its day is kept with the time pinned to 00:00:00.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        if (type == 0) {
            titleView.setText("开始时间");
        } else {
            titleView.setText("结束时间");
        }
        wheelPicker.setRangDate(startCalendar, endCalendar);
        // Selects calendar's moment, not startDate's; the minute wheel keeps whatever index it
        // already had.
        wheelPicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }


    @Override
    public void initData() {
        calendar = Calendar.getInstance();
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

        titleView = findViewById(R.id.tv_title);
        wheelContainer = findViewById(com.belbeto.store.R.id.ll_timepicker);
        minuteWheel = findViewById(com.belbeto.store.R.id.minDiv);
        // 年、月、日、时由选择器显示，分钟由单独的滚轮选择
        wheelPicker = new WheelTime(wheelContainer, new boolean[]{true, true, true, true, false, false}, Gravity.CENTER, 18);


        this.findViewById(com.belbeto.store.R.id.btn_cancel).setOnClickListener(this);
        this.findViewById(com.belbeto.store.R.id.btn_sure).setOnClickListener(this);

        initMinutes();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.belbeto.store.R.id.btn_cancel) {
            dismiss();
        } else if (id == com.belbeto.store.R.id.btn_sure) {
            try {
                String date = wheelPicker.getTime();
                Date minseconds = DateUtils2.getInstance().parseDate(date, "yyyy-MM-dd HH:mm");
                Calendar cal = Calendar.getInstance();
                cal.setTime(minseconds);
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
                cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
                // Index 0 gives minute 0 and any other index gives 30; picker hour 14 with index 1
                // yields 14:30.
                cal.set(Calendar.MINUTE, minuteWheel.getCurrentItem() == 0 ? 0 : 30);

                Date selectedDate = cal.getTime();
                long nowTime = System.currentTimeMillis();
                long selectTime = selectedDate.getTime();
                // The tip is the selected time formatted with the same pattern used for parsing.
                String tip = DateUtils2.getInstance().formatMillis(selectedDate.getTime(), "yyyy-MM-dd HH:mm");

                // The dialog closes before the listener runs. If parsing or formatting throws, the
                // dialog stays open and the listener is not called.
                dismiss();
                if (listener != null) {
                    listener.onTimeSelected(cal.getTime(), tip);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The fields are set before refreshPickers because it reads them, and only then is the dialog
     * shown.
     */
    public void showWithRange(Date startDate, Date endDate, int type, TimeSelectListener listener) {
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        refreshPickers();
        show();
    }

    public interface TimeSelectListener {
        void onTimeSelected(Date date, String tip);
    }

    /**
     * Replaces the listener; showWithRange also overwrites it.
     */
    public void addOnListener(TimeSelectListener lis) {
        this.listener = lis;
    }
}
