/*
 * Implements a bottom popup for picking a date range, using one wheel picker that edits either the
 * start or the end date. Tapping the start or end label switches which date the wheel edits. Each
 * wheel change updates that date, rounds both ends to the granularity shown, redraws the texts and
 * recomputes the day count that gates the confirm button. The startDate and endDate fields first
 * hold the allowed range for the wheel, and are then replaced by the chosen dates.
 */
package com.belbeto.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.dialog.entity.SelectStartEndTimeBean;

import com.bigkoo.pickerview.view.WheelTime;
import com.lxj.xpopup.XPopup;

import app.picker.date.DateRangeListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectStartEndTimePop extends BottomPopupView implements View.OnClickListener {

    private WheelTime picker;//时间选择器
    private Date startDate;//开始日期
    private Date endDate;//结束日期
    private DateFormat dateFormat;//格式化对象
    private LinearLayout timePickerLayout;//时间选择器

    /**
     * Also passed to setStyle, which moves the wheel to the date of this type.
     */
    private int currentType;//当前选中type 0:开始日期 1:结束日期
    private DateRangeListener listener;//时间范围选择回调
    private TextView titleView;//时间段显示文字
    private TextView startTimeView;//开始时间
    private TextView endTimeView;//结束时间
    private TextView startLabelView;//开始时间
    private TextView endLabelView;//结束时间
    private LinearLayout startLabelLayout;
    private LinearLayout endLabelLayout;
    private SelectStartEndTimeBean timeBean;
    /**
     * Preselected start and end dates. When null, initData falls back to the range bounds.
     */
    private Date selectDate, selectEndDate;

    /**
     * The constructor only copies values out of the bean. The views are built later in onCreate.
     */
    public SelectStartEndTimePop(@NonNull Context context, SelectStartEndTimeBean timeBean, DateRangeListener listener) {
        super(context);
        this.timeBean = timeBean;
        if (timeBean == null) {
            timeBean = new SelectStartEndTimeBean();
        }
        selectDate = timeBean.selectDate;
        startDate = timeBean.startDate;
        endDate = timeBean.ednDate;
        selectEndDate = timeBean.selectEndDate;
        currentType = timeBean.currentType;
        this.listener = listener;
    }


    /**
     * Must run after initViews, because it configures the picker that initViews creates.
     */
    private void initData() {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // The wheel is limited to the range taken from the bean before the fields are reused for
        // the chosen dates below.
        picker.setRangDate(startCal, endCal);
        picker.setPicker(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        picker.setLunarMode(false);
        picker.setCyclic(timeBean.cyclic);
        picker.setLabels(timeBean.labels[0], timeBean.labels[1], timeBean.labels[2], timeBean.labels[3], timeBean.labels[4], timeBean.labels[5]);
        picker.isCenterLabel(false);

//        根据类型显示开始时间还是结束时间
        startDate = (selectDate == null ? startDate : selectDate);
        endDate = (selectEndDate == null ? endDate : selectEndDate);

        // Moves the wheel to the date of the current type, then fills in the texts and the day
        // count.
        setStyle(currentType);
        refreshDisplay();
    }

    private void initViews() {
        timePickerLayout = (LinearLayout) findViewById(R.id.ll_timepicker);
        endLabelLayout = (LinearLayout) findViewById(R.id.llEndLabel);
        startLabelLayout = (LinearLayout) findViewById(R.id.llStartLabel);

        titleView = (TextView) findViewById(R.id.tvTitle);
        endLabelView = (TextView) findViewById(R.id.tvActEndLabel);
        startLabelView = (TextView) findViewById(R.id.tvActStartLabel);
        endTimeView = (TextView) findViewById(R.id.tvActEndTime);
        startTimeView = (TextView) findViewById(R.id.tvActStartTime);

        picker = new WheelTime(timePickerLayout, timeBean.showLabel, Gravity.CENTER, timeBean.textSize);

        picker.setSelectChangeCallback(() -> {
            onPickerTimeChanged();
        });
        startLabelLayout.setOnClickListener(this);
        endLabelLayout.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    /**
     * Writes the wheel value into whichever end is being edited, and also into the matching
     * selected field. A ParseException is only logged, and the display stays as it was.
     */
    private void onPickerTimeChanged() {
        try {
            if (currentType == 0) {
                startDate = WheelTime.dateFormat.parse(picker.getTime());
                selectDate = startDate;
            } else if (currentType == 1) {
                endDate = WheelTime.dateFormat.parse(picker.getTime());
                selectEndDate = endDate;
            }
            refreshDisplay();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds the range outward to the coarsest unit shown. With days hidden (showLabel[2] false),
     * start goes to the 1st of its month at 00:00:00 and end goes to its month's last day at
     * 23:59:59. With days shown but hours hidden, only the time of day is set. Otherwise both
     * dates stay as they are.
     */
    private void normalizeDates() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        if (!timeBean.showLabel[2]) {
            calendar.setTime(startDate);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } else if (!timeBean.showLabel[3]) {
            calendar.setTime(startDate);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        startDate = calendar.getTime();
        calendar.setTime(endDate);

        if (!timeBean.showLabel[2]) {
            calendar.setTime(endDate);
            // getActualMaximum follows the month and leap year, giving for example 29 for February
            // 2024 and 30 for April.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
        } else if (!timeBean.showLabel[3]) {
            calendar.setTime(endDate);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
        }
        endDate = calendar.getTime();
    }

    /**
     * Because normalizeDates runs before formatting and counting, the texts and the day count
     * always reflect the rounded range.
     */
    private void refreshDisplay() {
        normalizeDates();

        // The formatter is rebuilt from the bean's pattern on every refresh.
        dateFormat = new SimpleDateFormat(timeBean.format);
        startTimeView.setText(dateFormat.format(startDate));
        endTimeView.setText(dateFormat.format(endDate));

        int days = getDiffDate();
        // A title set in the bean replaces the computed day-count text.
        if (TextUtils.isEmpty(timeBean.title)) {
            titleView.setText("共" + days + "天");
        } else {
            titleView.setText(timeBean.title);
        }

        // A range that rounds to zero days, or whose end is before its start, disables confirm.
        if (days <= 0) {
            findViewById(R.id.btn_sure).setEnabled(false);
        } else {
            findViewById(R.id.btn_sure).setEnabled(true);
        }
    }

    /**
     * The popup is destroyed on dismiss, so each call builds new state from the bean.
     */
    public static void show(@NonNull Context context, SelectStartEndTimeBean timeBean, DateRangeListener listener) {
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(new SelectStartEndTimePop(context, timeBean, listener))
                .show();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // A missing bean closes the popup before any views are built.
        if (timeBean == null) {
            dismiss();
            return;
        }
        // The views must exist before initData configures the picker.
        initViews();
        initData();
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_sure) {
            // If the listener reports isRangeEnabled as true, the tap has no effect and the popup
            // stays open.
            if (listener != null && listener.isRangeEnabled()) {
                return;
            }
            // A zero-day range is refused with a toast, and the popup stays open.
            if (getDiffDate() == 0) {
                ToastUtils.showShort("结束时间不能早于开始时间");
                return;
            }

            if (listener != null) {
                // The listener receives the rounded dates and the day count as shown in the title.
                listener.onRangeSelected(startDate, endDate, getDiffDate());
            }
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.llStartLabel) {
            // Switching the edited end only restyles the labels and moves the wheel. The dates
            // themselves are left unchanged.
            currentType = 0;
            setStyle(currentType);
        } else if (v.getId() == R.id.llEndLabel) {
            currentType = 1;
            setStyle(currentType);
        }
    }

    /**
     * Returns 0 when the end is before the start. Otherwise it rounds the millisecond gap to whole
     * days. For example, 1 Jan 00:00:00 to 3 Jan 23:59:59 is about 2.99999 days, which rounds to
     * 3. A single day from 00:00:00 to 23:59:59 rounds to 1.
     */
    private int getDiffDate() {
        if (endDate.getTime() < startDate.getTime()) {
            return 0;
        }
        int days = Math.round((endDate.getTime() - startDate.getTime()) * 1.0f / (24 * 60 * 60 * 1000));
        return days;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_start_end_time_select2;
    }

    /**
     * Highlights the label of the edited end and dims the other one, then sets all six wheel
     * fields from that end's date so the wheel starts at it.
     */
    private void setStyle(int currentType) {
        Calendar calendar = Calendar.getInstance();
        if (currentType == 0) {
            startLabelLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main));
            endLabelLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.half_green));
            startTimeView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
            startLabelView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
            endLabelView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.v666666));
            endTimeView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.v333333));

            calendar.setTime(startDate);
        } else {
            startLabelLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.half_green));
            endLabelLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main));
            startTimeView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.v333333));
            startLabelView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.v666666));
            endLabelView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
            endTimeView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));

            calendar.setTime(endDate);
        }
        picker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }
}
