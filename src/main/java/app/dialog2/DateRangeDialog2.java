/*
 * Bottom-aligned dialog where a start date and an end date are picked on one WheelTime that shows
 * only year, month and day wheels. The caller opens it through showWithRange or showWithMaxRange,
 * which store the dates and the active type, set the wheel's allowed range and fill the labels;
 * these steps use the picker and views, so initViews and initData must have run first. Tapping a
 * label switches currentType, and highlightType loads that date into the wheels. Every wheel
 * change goes through onPickerChanged, which writes the wheel's date back into selectedDate or
 * endDate and updates the labels, the day count and the confirm button. Confirm checks the day
 * count and, in range mode, maxIntervalDays before handing start, end and count to the listener.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.vallevan.baselib.R;

import com.bigkoo.pickerview.view.WheelTime;
import app.store.core.util.DateUtils;
import app.dialog.BaseDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 起始日期时间选择器
 */
public class DateRangeDialog2 extends BaseDialog {

    // ==================== 静态工具 ====================
    // 用于判断所选日期是否早于今天
    private static Calendar calendar = Calendar.getInstance();

    // ==================== 成员变量 ====================
    private DateRangeListener listener;
    /**
     * Created in initViews; every method that reads or moves the wheels needs it.
     */
    private WheelTime picker;
    /**
     * Short month-day format used for the labels outside range mode; dayFormatCn is the month-day
     * format with Chinese units used in range mode.
     */
    private DateFormat dayFormat = new SimpleDateFormat("MM-dd");
    private DateFormat dayFormatCn = new SimpleDateFormat("MM月dd日");

    // 最大跨度天数，默认90天
    private int maxIntervalDays = 90;
    // true = 中文格式显示、按自然日计算天数, false = 短格式显示、不可选今天之前的日期
    private boolean rangeMode = false;

    /**
     * The start the user is choosing, while startDate is only its lower bound; highlightType
     * raises selectedDate to startDate when it is earlier. All three dates must be non-null before
     * either show method runs, since the refresh methods format or compare each of them.
     */
    private Date selectedDate;      // 选中的起始日期
    private Date startDate;         // 可选的最早日期
    private Date endDate;           // 截止日期
    /**
     * Holds DateType.START or DateType.END; onPickerChanged writes the wheel value into
     * selectedDate for START, into endDate for END, and into neither for any other value.
     */
    private int currentType;
    /**
     * Reused Calendar that turns the active date into the six wheel values in highlightType;
     * created in initData.
     */
    private Calendar pickerCalendar;
    private boolean changed = false;
    public boolean confirmed = false;

    // ==================== 视图引用 ====================
    private LinearLayout timePickerLayout;
    private LinearLayout endLabelLayout;
    private LinearLayout startLabelLayout;
    private TextView endLabelText;
    private TextView startLabelText;
    private TextView endTimeText;
    private TextView startTimeText;
    private TextView titleText;

    // ==================== 回调接口 ====================
    public interface DateRangeListener {
        void onRangeSelected(Date startDate, Date endDate, int days);
    }

    // ==================== 构造 ====================
    public DateRangeDialog2(@NonNull Context context) {
        super(context);
    }

    public DateRangeDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    // ==================== 核心业务方法 ====================
    private void refreshRange() {
        // 设置结束日期为当天的 23:59:59
        Calendar end = Calendar.getInstance();
        // endDate is moved to 23:59:59 of its day and startDate to 00:00:00 of its day;
        // selectedDate keeps the time it was given.
        end.setTime(endDate);
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        endDate = end.getTime();

        // 设置开始日期为当天的 00:00:00
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        startDate = start.getTime();

        // 选择范围：本月1日 ~ 起始日期一年后
        Calendar rangeEnd = Calendar.getInstance();
        // rangeStart keeps the clock's current time of day, and rangeEnd falls at 00:00:00 on the
        // matching day one year after startDate; for example, a startDate on the 15th allows picks
        // up to the 15th of that month a year later.
        rangeEnd.setTime(start.getTime());
        rangeEnd.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1);

        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(Calendar.DAY_OF_MONTH, 1);

        picker.setRangDate(rangeStart, rangeEnd);

        // Reapplies the active label's colors and moves the wheels to its date inside the new
        // range.
        highlightType(currentType);
        titleText.setText("共" + getDayCount() + "天");
        if (rangeMode) {
            startTimeText.setText(dayFormatCn.format(selectedDate));
            endTimeText.setText(dayFormatCn.format(endDate));
        } else {
            startTimeText.setText(dayFormat.format(selectedDate));
            endTimeText.setText(dayFormat.format(endDate));
        }
    }

    /**
     * 范围模式：可选范围为起始日期当天 ~ 一年后当天，日期以中文格式显示。
     */
    private void refreshMaxRange() {
        // rangeMode is switched on here and is not cleared anywhere in this class, so a later
        // showWithRange on the same instance keeps the range-mode formats, day count and confirm
        // rules. Unlike refreshRange, startDate and endDate are not normalized; only the wheel
        // range is built, running from startDate at 00:00:00 to 23:59:59 on the same day one year
        // later. A startDate of 29 February gives an end that the lenient Calendar rolls over to 1
        // March.
        rangeMode = true;
        Calendar end = Calendar.getInstance();
        end.setTime(startDate);
        end.set(end.get(Calendar.YEAR) + 1, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        picker.setRangDate(start, end);
        highlightType(currentType);
        titleText.setText("共" + getDayCount() + "天");
        if (rangeMode) {
            startTimeText.setText(dayFormatCn.format(selectedDate));
            endTimeText.setText(dayFormatCn.format(endDate));
        } else {
            startTimeText.setText(dayFormat.format(selectedDate));
            endTimeText.setText(dayFormat.format(endDate));
        }
    }

    private void markChanged() {
        changed = true;
    }

    /**
     * The active label gets the main color with white text and the other the half-green style;
     * then the active date goes into pickerCalendar and onto the wheels. For START, a selectedDate
     * earlier than startDate is raised to startDate first, so the start wheels do not open below
     * the lower bound.
     */
    private void highlightType(int type) {
        if (type == DateType.START) {
            startLabelLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main));
            endLabelLayout.setBackgroundColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.half_green));
            startTimeText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.white));
            startLabelText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.white));
            endLabelText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.v666666));
            endTimeText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.v333333));
            if (selectedDate.getTime() < startDate.getTime()) {
                selectedDate = startDate;
            }
            pickerCalendar.setTime(selectedDate);
        } else {
            startLabelLayout.setBackgroundColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.half_green));
            endLabelLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main));
            startTimeText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.v333333));
            startLabelText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.v666666));
            endLabelText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.white));
            endTimeText.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.white));
            pickerCalendar.setTime(endDate);
        }
        // All six fields are passed, although only the year, month and day wheels are shown.
        picker.setPicker(
                pickerCalendar.get(Calendar.YEAR),
                pickerCalendar.get(Calendar.MONTH),
                pickerCalendar.get(Calendar.DAY_OF_MONTH),
                pickerCalendar.get(Calendar.HOUR_OF_DAY),
                pickerCalendar.get(Calendar.MINUTE),
                pickerCalendar.get(Calendar.SECOND));
    }

    /**
     * Range mode delegates to DateUtils.countDays. Otherwise the millisecond gap is divided by one
     * day (86,400,000 ms) and rounded: selectedDate at 00:00 on the 1st and endDate at 23:59:59 on
     * the 3rd give about 2.99999, which rounds to 3. An end at the same moment as the start gives
     * 0, and an end before the start returns 0 early.
     */
    private int getDayCount() {
        if (rangeMode) {
            return DateUtils.countDays(selectedDate, endDate, true);
        }
        if (endDate.getTime() < selectedDate.getTime()) return 0;
        return Math.round((endDate.getTime() - selectedDate.getTime()) * 1.0f / (1000 * 60 * 60 * 24));
    }

    /**
     * Runs on every wheel change. The wheel's date replaces selectedDate or endDate depending on
     * currentType; the labels, the title's day count and the confirm button then follow.
     */
    private void onPickerChanged() {
        try {
            if (currentType == DateType.START){
                selectedDate = WheelTime.dateFormat.parse(picker.getTime());
            }else if(currentType == DateType.END){
                endDate = WheelTime.dateFormat.parse(picker.getTime());
            }
            if (rangeMode) {
                startTimeText.setText(dayFormatCn.format(selectedDate));
                endTimeText.setText(dayFormatCn.format(endDate));
            } else {
                startTimeText.setText(dayFormat.format(selectedDate));
                endTimeText.setText(dayFormat.format(endDate));
            }
            int dayCount = getDayCount();
            titleText.setText("共" + dayCount + "天");

            if (rangeMode) {
                // 范围模式下始终允许确定
                findViewById(com.belbeto.store.R.id.btn_sure).setEnabled(true);
            } else {
                // 所选日期早于今天或天数不大于0时不允许确定
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The wheel's date is compared with the static calendar after its time is zeroed;
                // set reuses that calendar's own year, month and day, so the date compared against
                // is the one it was created with, shared by every instance.
                if (WheelTime.dateFormat.parse(picker.getTime()).getTime() < calendar.getTime().getTime()) {
                    findViewById(com.belbeto.store.R.id.btn_sure).setEnabled(false);
                } else if (dayCount <= 0) {
                    findViewById(com.belbeto.store.R.id.btn_sure).setEnabled(false);
                } else {
                    findViewById(com.belbeto.store.R.id.btn_sure).setEnabled(true);
                }
            }
        } catch (ParseException e) {
            // A parse failure is only logged; any field already assigned keeps its new value and
            // the button keeps its previous state.
            e.printStackTrace();
        }
    }

    // ==================== Dialog 重写 ====================

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_start_end_time_select;
    }

    /**
     * 设置初始日期并显示对话框，起始日期不早于 startDate。
     */
    public void showWithRange(Date startDate, Date startTime, Date endTime, int initialType, DateRangeListener listener) {
        // startDate is the lower bound, startTime the initial chosen start and endTime the initial
        // end; all fields are set before refreshRange, which reads them, and the dialog is shown
        // only after the labels and wheel range are ready.
        this.listener = listener;
        this.selectedDate = startTime;
        this.startDate = startDate;
        this.endDate = endTime;
        this.currentType = initialType;
        refreshRange();

        show();
    }

    /**
     * 以范围模式显示对话框，可选范围为 start 起一年内。
     *
     * @param start           可选的最早日期
     * @param startPickerTime 初始起始日期
     * @param endDate         初始截止日期
     * @param type            初始选中类型
     * @param listener        选择回调
     */
    public void showWithMaxRange(Date start, Date startPickerTime, Date endDate, int type, int maxInervalTime, DateRangeListener listener) {
        // maxInervalTime becomes the day cap checked on confirm; refreshMaxRange switches on range
        // mode before the dialog is shown.
        this.listener = listener;
        this.selectedDate = startPickerTime;
        this.startDate = start;
        this.endDate = endDate;
        this.currentType = type;
        this.maxIntervalDays = maxInervalTime; // 使用传入的maxInterval参数
        refreshMaxRange();
        show();
    }

    /**
     * Replaces any listener that was passed to a show method.
     */
    public void addOnListener(DateRangeListener lis) {
        this.listener = lis;
    }

    /**
     * Starts the wheels on the current date with a range covering only that moment, which
     * refreshRange or refreshMaxRange widens later; also sets the wheel unit labels and bottom
     * gravity.
     */
    @Override
    public void initData() {
        pickerCalendar = Calendar.getInstance();
        // The same Calendar object serves as both ends of the range.
        picker.setRangDate(pickerCalendar, pickerCalendar);
        picker.setPicker(
                pickerCalendar.get(Calendar.YEAR),
                pickerCalendar.get(Calendar.MONTH),
                pickerCalendar.get(Calendar.DAY_OF_MONTH)
        );
        picker.setLunarMode(false);
        picker.setCyclic(false);
        picker.setLabels("年", "月", "日", "时", "分", "秒");
        picker.isCenterLabel(false);

        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        timePickerLayout = findViewById(com.belbeto.store.R.id.ll_timepicker);
        endLabelLayout = findViewById(com.belbeto.store.R.id.llEndLabel);
        startLabelLayout = findViewById(com.belbeto.store.R.id.llStartLabel);
        titleText = findViewById(R.id.tvTitle);
        endLabelText = findViewById(com.belbeto.store.R.id.tvActEndLabel);
        startLabelText = findViewById(com.belbeto.store.R.id.tvActStartLabel);
        endTimeText = findViewById(com.belbeto.store.R.id.tvActEndTime);
        startTimeText = findViewById(com.belbeto.store.R.id.tvActStartTime);

        // The boolean array turns on the year, month and day wheels and hides hour, minute and
        // second.
        picker = new WheelTime(timePickerLayout, new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 18);
        picker.setSelectChangeCallback(() -> onPickerChanged());

        startLabelLayout.setOnClickListener(this);
        endLabelLayout.setOnClickListener(this);
        findViewById(com.belbeto.store.R.id.btn_cancel).setOnClickListener(this);
        findViewById(com.belbeto.store.R.id.btn_sure).setOnClickListener(this);
    }

    /**
     * Confirm rejects a day count of 0 with a toast and, in range mode, a count above
     * maxIntervalDays; otherwise it reports selectedDate, endDate and the count, then closes.
     * Tapping a label makes that date the one the wheels edit.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.belbeto.store.R.id.btn_sure) {
            // Outside range mode getDayCount returns 0 both for equal moments and for an end
            // before the start, so this single check covers both.
            if (getDayCount() == 0) {
                ToastUtils.showShort("结束时间不能早于开始时间");
                return;
            }
            // The maxIntervalDays cap applies only in range mode. getDayCount is recomputed for each check
            // and again for the callback.
            if (rangeMode && getDayCount() > maxIntervalDays) {
                ToastUtils.showShort("时间范围≤" + maxIntervalDays + "天");
                return;
            }
            if (listener != null) {
                listener.onRangeSelected(selectedDate, endDate, getDayCount());
            }
            dismiss();
        } else if (id == com.belbeto.store.R.id.btn_cancel) {
            dismiss();
        } else if (id == com.belbeto.store.R.id.llStartLabel) {
            currentType = DateType.START;
            highlightType(DateType.START);
        } else if (id == com.belbeto.store.R.id.llEndLabel) {
            currentType = DateType.END;
            highlightType(DateType.END);
        }
    }
}
