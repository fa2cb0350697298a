/*
 * A date filter bar with three quick tabs (today, yesterday, all) and a custom-date entry that
 * opens a DateRangeDialog. A tab click restyles the tabs, resets the custom entry's text and
 * reports type 0, 1 or 2, with yyyy-MM-dd dates or, for all, empty strings. A confirmed dialog
 * result comes back through onResult, which unselects every tab, shows the chosen dates and
 * reports type 3. The enable...Mode methods hide the tabs and divider and change how the custom
 * entry's text and arrow are drawn. setDefaultDate is read only when the custom entry is tapped.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.toast.DateUtils2;
import app.dialog2.DateRangeDialog;
import app.toast.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择view
 */

public class DateSelectView extends FrameLayout implements View.OnClickListener, DateRangeDialog.OnDateRangeListener {
    /**
     * The three quick tabs and the custom-date entry; all four send their clicks to onClick.
     */
    private NoDoubleClickTextView todayView;
    private NoDoubleClickTextView yesterdayView;
    private NoDoubleClickTextView allView;
    private NoDoubleClickTextView dateTimeView;
    private LinearLayout bgLayout;
    private View dividerView;

    /**
     * Mode of the last confirmed dialog result, 0 for month and 1 for day as onResult documents.
     * It starts at 1 and is handed to the next dialog through applyMode.
     */
    private int selectType = 1;
    private List<TextView> tabViews = new ArrayList<>();
    private OnDateSelectedListener dateSelectedListener;

    /**
     * The last reported range. It starts as DateUtils2's today bounds and becomes a yyyy-MM-dd day
     * on the today or yesterday tab, empty strings on the all tab, and converted dialog dates
     * after onResult.
     */
    private String startTime = DateUtils2.getInstance().getTodayStart(),
            endTime = DateUtils2.getInstance().getTodayEnd();

    /**
     * 预设日曆年
     */
    private int presetYear = -1;
    /**
     * 预设日曆月
     */
    private int presetMonth = -1;
    /**
     * 预设日曆日
     */
    private int presetDay = -1;

    /**
     * Output patterns for dialog dates when rangeMode is off: day results use dateTimeFormat and
     * month results use monthFormat.
     */
    private String dateTimeFormat = "yyyy/MM/dd";
    private String monthFormat = "yyyy/MM";


    /**
     * When set, dialog strings are shown as received, without reformatting.
     */
    private boolean rangeMode = false;//时间范围模式

    //选择时间模式
    private boolean timeSelectMode = false;

    //箭头模式
    private boolean cycleMode = false;

    /**
     * A fresh dialog replaces this one on every tap of the custom entry.
     */
    private DateRangeDialog dateDialog;

    public DateSelectView(@NonNull Context context) {
        this(context, null);
    }

    public DateSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and listener wiring happen here, so the child views exist once construction
        // ends and the enable...Mode methods can be called right away.
        initViews(context);
    }

    /**
     * 设置结果
     *
     * @return 0=今天 1=昨天 2=全部
     */
    private int resolveDateRange(View v) {
        // Writes startTime and endTime as a side effect before returning the type code; any other
        // id leaves the fields untouched and returns 0.
        switch (v.getId()) {
            case R.id.tv_today:
                // Today and yesterday are single days, so start and end get the same yyyy-MM-dd
                // string.
                endTime = startTime = DateUtils2.getInstance().formatMillis(Calendar.getInstance().getTime().getTime(), "yyyy-MM-dd");
                return 0;
            case R.id.tv_yestday:
                Date date = DateUtils2.getInstance().getDateAfterDays(-1);
                endTime = startTime = DateUtils2.getInstance().formatMillis(date.getTime(), "yyyy-MM-dd");
                return 1;
            case R.id.tv_all:
                startTime = "";
                endTime = "";
                return 2;
        }
        return 0;
    }

    private void initViews(Context context) {
        // Attaches the layout to this FrameLayout itself, so the findViewById calls below search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_date_select, this);

        bgLayout = findViewById(R.id.llBg);
        dividerView = findViewById(R.id.viewView);

        todayView = findViewById(R.id.tv_today);
        yesterdayView = findViewById(R.id.tv_yestday);
        allView = findViewById(R.id.tv_all);
        dateTimeView = findViewById(R.id.tv_datetime);

        todayView.setOnClickListener(this);
        yesterdayView.setOnClickListener(this);
        allView.setOnClickListener(this);
        dateTimeView.setOnClickListener(this);

        // Only the quick tabs go into tabViews; the custom entry stays out, so updateTabSelection
        // never styles it as a tab.
        tabViews.clear();
        tabViews.add(todayView);
        tabViews.add(yesterdayView);
        tabViews.add(allView);
    }

    /**
     * 是否是自定义日期
     */
    private boolean isDateTimeClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_datetime) {
            return true;
        }
        return false;
    }

    /**
     * 重置自定义日期
     *
     * @param resetText 是否点击了自定义日期，为 false 时文本恢复为 自定义时间
     */
    private void resetDateTimeText(boolean resetText) {
        // Only the false case acts: after a quick-tab click, the custom entry drops any shown
        // dates and returns to its grey placeholder.
        if (!resetText) {
            dateTimeView.setText("自定义时间");
            dateTimeView.setTextColor(getResources().getColor(R.color.gray6));
        }
    }

    /**
     * 更新日期文本
     *
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param selectedType 类型
     */
    private void updateDateText(String startTime, String endTime, int selectedType) {

        if (dateTimeView == null) return;
        // Range mode shows the dialog strings as they are; otherwise they are parsed with the
        // Chinese patterns and rewritten in monthFormat or dateTimeFormat.
        if (rangeMode) {
            if (selectedType == 0) {
                dateTimeView.setText(startTime);
            } else {
                // A single-day range is shown as one date instead of the same date twice joined by
                // a dash.
                if (startTime.equals(endTime)) {
                    dateTimeView.setText(startTime);
                } else {
                    dateTimeView.setText(startTime + "-" + endTime);
                }
            }
            dateTimeView.setTextColor(getResources().getColor(R.color.color_00c54b));
        } else {
            if (selectedType == 0) {
                String startText = DateUtils2.getInstance().convertFormat(startTime, "yyyy年MM月", monthFormat);
                dateTimeView.setText(startText);
            } else {
                if (startTime.equals(endTime)) {
                    String startText = DateUtils2.getInstance().convertFormat(startTime, "yyyy年MM月dd日", dateTimeFormat);
                    dateTimeView.setText(startText);
                } else {
                    String startText = DateUtils2.getInstance().convertFormat(startTime, "yyyy年MM月dd日", dateTimeFormat);
                    String endText = DateUtils2.getInstance().convertFormat(endTime, "yyyy年MM月dd日", dateTimeFormat);
                    dateTimeView.setText(startText + "-" + endText);
                }
            }
            dateTimeView.setTextColor(getResources().getColor(R.color.color_00c54b));
        }

        //更新下拉图标
        updateArrowIcon(true);
    }

    /**
     * 更新页面选项，选中状态刷新
     */
    private void updateTabSelection(View v) {
        // A tab is selected when its id equals v's id; passing the custom entry, which is not in
        // tabViews, unselects all three.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView view = tabViews.get(i);
            if (v.getId() == view.getId()) {
                setTabStyle(true, tabViews.get(i));
            } else {
                setTabStyle(false, tabViews.get(i));
            }
        }
    }

    /**
     * 设置tab的样式
     *
     * @param selected true=被选中 false 未选中
     * @param tab      view
     */
    private void setTabStyle(boolean selected, TextView tab) {
        if (selected) {
            tab.setTextColor(getResources().getColor(R.color.color_00c54b));
            tab.setBackgroundResource(R.drawable.shape_stroke_ff00c54b_r_4);
        } else {
            tab.setTextColor(getResources().getColor(R.color.gray6));
            tab.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_4dp);
        }
    }


    /**
     * 更新自定义时间右侧的箭头图标
     *
     * @param isDown true=向下箭头 false=向上箭头（仅默认箭头模式）
     */
    private void updateArrowIcon(boolean isDown) {
        Drawable drawable = null;
        // Time-select mode takes priority over cycle mode, which takes priority over the default
        // pair; only the default pair uses isDown.
        if (timeSelectMode) {
            drawable = getResources().getDrawable(R.drawable.img_arrow_down_main);
        } else if (cycleMode) {
            drawable = getResources().getDrawable(R.drawable.img_arrow_right_grey6);
        } else {//默认箭头
            drawable = getResources().getDrawable(R.drawable.icon_down_48);
            if (isDown) {
                drawable = getResources().getDrawable(R.drawable.icon_down_48);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_up_48);
            }

        }
        // setCompoundDrawables draws with the drawable's own bounds, so the intrinsic size has to
        // be set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (dateTimeView != null) {
            dateTimeView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 日历里的确定回调
     *
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param selectedType 选择类型 0月 1日
     */
    @Override
    public void onResult(String startTime, String endTime, int selectedType) {
        // Kept so the next dialog opens in the same month or day mode.
        selectType = selectedType;
        updateTabSelection(dateTimeView);//点击自定义，选中自定义

        // The display uses the raw dialog strings; the stored fields get the converted values
        // below.
        updateDateText(startTime, endTime, selectType);


        // A month result reparses start from the month pattern and takes end from getMonthEndDate;
        // a day result reparses both ends from the day pattern.
        if (selectedType == 0) {
            this.startTime = DateUtils2.getInstance().convertFormat(startTime, "yyyy年MM月", "yyyy-MM-dd");
            this.endTime = DateUtils2.getInstance().getMonthEndDate(endTime, "yyyy年MM月");
        } else {
            this.startTime = DateUtils2.getInstance().convertFormat(startTime, "yyyy年MM月dd日", "yyyy-MM-dd");
            this.endTime = DateUtils2.getInstance().getDayString(endTime, "yyyy年MM月dd日");
        }
        // Type 3 tells the listener the range came from the dialog rather than from tabs 0 to 2.
        if (dateSelectedListener != null)
            dateSelectedListener.onDateSelected(3, this.startTime, this.endTime);
    }


    /**
     * 显示为 起始时间模式
     */
    public void enableRangeMode() {
        // Besides hiding the tabs, this makes later updateDateText calls show the dialog strings
        // unconverted.
        rangeMode = true;
        bgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        todayView.setVisibility(GONE);
        yesterdayView.setVisibility(GONE);
        allView.setVisibility(GONE);
        dividerView.setVisibility(GONE);
    }

    /**
     * 显示选择时间模式
     */
    public void enableTimeSelectMode() {
        // Sets the placeholder text and the arrow; updateArrowIcon keeps choosing that arrow while
        // timeSelectMode is on.
        timeSelectMode = true;
        bgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        todayView.setVisibility(GONE);
        yesterdayView.setVisibility(GONE);
        allView.setVisibility(GONE);
        dividerView.setVisibility(GONE);
        dateTimeView.setText("选择时间");
        dateTimeView.setTextColor(getResources().getColor(R.color.main));
        updateArrowIcon(false);
    }

    /**
     * 显示为 箭头模式
     */
    public void enableArrowMode() {
        // Shares the cycleMode flag with enableCycleMode, so both show the grey right arrow; this
        // one keeps the current entry text.
        cycleMode = true;
        bgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        todayView.setVisibility(GONE);
        yesterdayView.setVisibility(GONE);
        allView.setVisibility(GONE);
        dividerView.setVisibility(GONE);
        updateArrowIcon(false);
    }

    /**
     * 周期模式
     */
    public void enableCycleMode() {
        cycleMode = true;
        bgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        todayView.setVisibility(GONE);
        yesterdayView.setVisibility(GONE);
        allView.setVisibility(GONE);
        dateTimeView.setText("筛选周期");
        dividerView.setVisibility(GONE);
        updateArrowIcon(false);
    }

    /**
     * Sets the earliest date the dialog allows. The month goes straight into Calendar.set, so it
     * is zero-based.
     */
    public void setDefaultDate(int year, int month, int day) {
        this.presetYear = year;
        this.presetMonth = month;
        this.presetDay = day;
    }

    @Override
    public void onClick(View v) {
        if (!isDateTimeClick(v)) {
            updateTabSelection(v);//刷新选项的选中状态
            resetDateTimeText(isDateTimeClick(v));//未点击自定义时，文本恢复成自定义时间
            Logger.log("iDateSelectView" + dateSelectedListener + "..." + dateSelectedListener);
            if (dateSelectedListener != null) {
                // Arguments are evaluated left to right, so resolveDateRange updates endTime
                // before it is read; each quick tab has equal start and end, so endTime serves for
                // both.
                dateSelectedListener.onDateSelected(resolveDateRange(v), endTime, endTime);
            }

        } else {
            // Up arrow while the dialog is open; onClose turns it back down.
            updateArrowIcon(false);

            //日历日期选择
            dateDialog = new DateRangeDialog(getContext());
            Calendar minCalendar = Calendar.getInstance();
            // Unset presets fall back to 2020, 11 and 1; Calendar months are zero-based, so the
            // default minimum is 1 December 2020, keeping the current time of day.
            minCalendar.set(presetYear == -1 ? 2020 : presetYear,
                    presetMonth == -1 ? 11 : presetMonth,
                    presetDay == -1 ? 1 : presetDay);

            dateDialog.setCalendarRange(minCalendar, Calendar.getInstance());
            // True when the last confirmed result was chosen by month.
            dateDialog.applyMode(selectType == 0);
            dateDialog.setResultListener(this);
            dateDialog.show();
        }
    }

    @Override
    public void onClose() {
        updateArrowIcon(true);
    }

    public void setiDateSelectView(OnDateSelectedListener iDateSelectView) {
        this.dateSelectedListener = iDateSelectView;
    }


    /**
     * type is 0 today, 1 yesterday, 2 all and 3 a dialog range; both dates are empty strings for
     * type 2.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int type, String startTime, String endTime);
    }
}
