/*
 * A bottom sheet for choosing either a single month or a start and end day, reported to
 * OnDateRangeListener as formatted strings. One WheelTime picker serves both fields. selectMode
 * says whether it is in month mode (0) or day mode (1), and selectingField says whether wheel
 * changes go to the start (0) or the end (1). Each wheel change runs parseSelectedDates, which
 * stores the reading in the active field and refreshes its label. Tapping a tab, switching mode or
 * calling applyMode changes which field is active. Confirm checks the day range, dismisses, and
 * then calls the listener with the strings and the mode.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

import app.toast.DateUtils2;
import app.store.core.util.DateUtils;
import app.dialog.BaseDialog;
import com.bigkoo.pickerview.view.WheelTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateRangeDialog extends BaseDialog {
    private FrameLayout startTimeLayout;
    private FrameLayout endTimeLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView switchTimeText;
    private ImageView closeButton;
    private LinearLayout pickerContainer;
    private BoldTextView confirmButton;
    private View startTimeIndicator;
    private View endTimeIndicator;
    private TextView midTipText;
    /**
     * Month-mode result, set together with startDate from the same wheel reading in
     * parseSelectedDates.
     */
    private Date monthDate;
    private Date startDate;
    private Date endDate;
    private WheelView dayWheel;
    private DateFormat dayFormat;
    private DateFormat monthFormat;
    private OnDateRangeListener resultListener;
    /**
     * 0 is month mode and 1 is day mode, and the value is passed to onResult as its type argument.
     */
    public int selectMode = 1;
    /**
     * 0 routes wheel readings to startDate and 1 to endDate, and only day mode uses 1.
     */
    private int selectingField = 0;
    private WheelTime timePicker;
    /**
     * Set only by enableRangeLimit. When true, confirm in day mode rejects ranges counted as more
     * than 31 days.
     */
    private boolean limitRange = false;
    private Calendar calendar;

    public DateRangeDialog(@NonNull Context context) {
        super(context);
    }

    public DateRangeDialog( Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_month_or_year;
    }

    private void onPickerChanged() {
        parseSelectedDates();
    }

    private void updateEndTimeVisibility(boolean isMonth) {
        if (midTipText == null) return;
        if (endTimeLayout == null) return;

        // In month mode only one value is chosen, so the end tab and the tip between the tabs are
        // hidden.
        midTipText.setVisibility(isMonth ? View.GONE : View.VISIBLE);
        endTimeLayout.setVisibility(isMonth ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the switch button's text and the day wheel's visibility for the current mode, then
     * re-reads the wheel so the active field's label is redrawn in the mode's format.
     */
    private void updateModeText() {
        switch (selectMode) {
            case 0:
                switchTimeText.setText("按月选择");
                dayWheel.setVisibility(View.GONE);
                parseSelectedDates();
                updateEndTimeVisibility(true);
                break;
            case 1:
                switchTimeText.setText("按日选择");
                dayWheel.setVisibility(View.VISIBLE);
                parseSelectedDates();
                updateEndTimeVisibility(false);
                break;
            default:
                break;
        }
    }

    private void updateTabColors() {
        switch (selectingField) {
            case 0:
                startTimeText.setTextColor(getContext().getResources().getColor(R.color.ff00c54b));
                startTimeIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.ff00c54b));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.gray9));
                endTimeIndicator.setBackgroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_f5f5f5));
                break;
            case 1:
                startTimeText.setTextColor(getContext().getResources().getColor(R.color.gray9));
                startTimeIndicator.setBackgroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_f5f5f5));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.ff00c54b));
                endTimeIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.ff00c54b));
                break;
            default:
                break;
        }
    }

    /**
     * Formats as year-month in month mode and year-month-day otherwise. The end label is left as
     * it was while endDate is null, whereas the start branch expects startDate to be set.
     */
    private void updateTimeText(boolean isStart) {
        if (isStart) {
            if (selectMode == 0) {
                startTimeText.setText(monthFormat.format(startDate));
            } else {
                startTimeText.setText(dayFormat.format(startDate));
            }
        } else {
            if (endDate == null) return;

            if (selectMode == 0) {
                endTimeText.setText(monthFormat.format(endDate));
            } else {
                endTimeText.setText(dayFormat.format(endDate));
            }
        }
    }

    /**
     * Month mode writes one reading into both startDate and monthDate whatever selectingField
     * says. Day mode writes only the field selectingField names. A parse failure leaves the old
     * values and labels.
     */
    private void parseSelectedDates() {
        try {
            if (selectMode == 0) {
                startDate = WheelTime.dateFormat.parse(timePicker.getTime());
                monthDate = WheelTime.dateFormat.parse(timePicker.getTime());
                updateTimeText(true);
                return;
            }

            if (selectingField == 0) {
                startDate = WheelTime.dateFormat.parse(timePicker.getTime());
                updateTimeText(true);
            } else {
                endDate = WheelTime.dateFormat.parse(timePicker.getTime());
                updateTimeText(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        switchTimeText = findViewById(R.id.tv_switch_time);
        startTimeLayout = findViewById(R.id.fl_start_time);
        startTimeText = findViewById(R.id.tv_start_time);
        startTimeIndicator = findViewById(R.id.view_start_time);
        midTipText = findViewById(R.id.tv_mid_tip);
        endTimeLayout = findViewById(R.id.fl_end_time);
        endTimeText = findViewById(R.id.tv_end_time);
        endTimeIndicator = findViewById(R.id.view_end_time);
        pickerContainer = findViewById(R.id.ll_pick_time);
        confirmButton = findViewById(R.id.btn_sure);
        dayWheel = findViewById(com.vallevan.baselib.R.id.day);
    }

    /**
     * With limitRange the count comes from DateUtils.countDays. The other branch divides the
     * millisecond gap by 86,400,000 and rounds, so a 36-hour gap gives 1.5, which rounds to 2.
     */
    private int calculateRangeDays() {
        if (limitRange) {
            return DateUtils.countDays(startDate, endDate, true);
        }

        long start = startDate.getTime();
        long end = endDate.getTime();
        return Math.round(1.0f * (end - start) / (1000 * 60 * 60 * 24));
    }

    public void enableRangeLimit() {
        limitRange = true;
    }

    public void setResultListener(OnDateRangeListener listener) {
        resultListener = listener;
    }

    /**
     * Reads the calendar field set in initData, so it must be called after initData. The wheels
     * are rebuilt on today's date within the new bounds.
     */
    public void setCalendarRange(Calendar startRange, Calendar endRange) {
        timePicker.setRangDate(startRange, endRange);
        timePicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Wraps the two dates in Calendars as the picker's bounds. It does nothing when called before
     * initViews has created the picker.
     */
    public void setDateRange(Date start, Date end) {
        if (timePicker == null) return;

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        timePicker.setRangDate(startCalendar, endCalendar);
    }

    @Override
    public void initData() {
        // Patterns for the tab labels: month mode uses the first and day mode the second.
        monthFormat = new SimpleDateFormat("yyyy-MM");
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        // Selectable dates run from a fixed first day up to the moment initData runs, and the
        // wheels then open on today.
        Calendar startRange = Calendar.getInstance();
        startRange.set(2022, Calendar.JANUARY, 1);
        timePicker.setRangDate(startRange, calendar);
        timePicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setLunarMode(false);
        timePicker.setCyclic(false);
        timePicker.setLabels("年", "月", "日", "时", "分", "秒");
        timePicker.isCenterLabel(false);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        bindViews();
        // All three date wheels are built. Month mode later hides only the day wheel, so the
        // picker still reports a full date.
        timePicker = new WheelTime(
                pickerContainer,
                new boolean[]{true, true, true, false, false, false},
                Gravity.CENTER,
                18);
        timePicker.setSelectChangeCallback(this::onPickerChanged);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        switchTimeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Starts with the end tab visible, matching the default day mode.
        updateEndTimeVisibility(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_sure:
                // Month mode skips every check because only one value is picked.
                if (selectMode != 0) {
                    if (endDate == null) {
                        ToastUtils.showShort("请选择结束时间");
                        return;
                    }

                    // Equal start and end pass. Only an end strictly earlier than the start is
                    // rejected.
                    if (startDate.getTime() > endDate.getTime()) {
                        ToastUtils.showShort("结束时间必须大于开始时间");
                        return;
                    }

                    if (limitRange && calculateRangeDays() > 31) {
                        ToastUtils.showShort("时间范围≤31天");
                        return;
                    }
                }

                // The dialog is dismissed before the listener is called.
                dismiss();

                if (resultListener != null) {
                    String startDateStr = null;
                    String endDateStr = null;
                    // In month mode both strings come from a single wheel reading, so start and
                    // end name the same month.
                    if (selectMode == 0) {
                        startDateStr = DateUtils2.getInstance().formatDate(startDate, "yyyy年MM月");
                        endDateStr = DateUtils2.getInstance().formatDate(monthDate, "yyyy年MM月");
                    } else {
                        startDateStr = DateUtils2.getInstance().formatDate(startDate, "yyyy年MM月dd日");
                        if (endDate != null) {
                            endDateStr = DateUtils2.getInstance().formatDate(endDate, "yyyy年MM月dd日");
                        }
                    }
                    resultListener.onResult(startDateStr, endDateStr, selectMode);
                }
                break;
            case R.id.fl_end_time:
                // The start takes the picker's current value if it was never set.
                if (startDate == null) {
                    selectingField = 0;
                    parseSelectedDates();
                }
                // Switching to the end tab stores the wheel's current position as endDate at once,
                // so the end begins wherever the wheel stands.
                selectingField = 1;
                updateTabColors();
                parseSelectedDates();
                break;
            case R.id.fl_start_time:
                // Returning to the start tab only recolors it; startDate changes on the next wheel
                // move.
                selectingField = 0;
                updateTabColors();
                break;
            case R.id.iv_close:
                dismiss();
                if (resultListener != null) resultListener.onClose();
                break;
            case R.id.tv_switch_time:
                if (selectMode == 0) {
                    selectMode = 1;
                } else {
                    // Month mode has no end field, so the start tab is forced active.
                    selectMode = 0;
                    if (selectingField == 1) {
                        selectingField = 0;
                        updateTabColors();
                    }
                }

                updateModeText();
                // Redraws both labels in the new mode's format. The end label is left as it was
                // while endDate is null.
                updateTimeText(true);
                updateTimeText(false);
                break;
            default:
                break;
        }
    }

    /**
     * Resets to the start tab and seeds both start and end from the wheel's current reading, so a
     * confirm in day mode sees a one-day range rather than a missing end. The end label is written
     * in day format even in month mode, where that label is hidden.
     */
    public void applyMode(boolean isMonth) {
        try {
            if (isMonth) {
                selectMode = 0;
            } else {
                selectMode = 1;
            }
            selectingField = 0;
            startDate = WheelTime.dateFormat.parse(timePicker.getTime());
            endDate = WheelTime.dateFormat.parse(timePicker.getTime());
            endTimeText.setText(dayFormat.format(endDate));
            updateTabColors();
            updateEndTimeVisibility(isMonth);
            updateModeText();
            parseSelectedDates();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public interface OnDateRangeListener {
        /**
         * startDate and endDate are the strings built on confirm, and type is selectMode.
         */
        void onResult( String startDate,  String endDate, int type);
        /**
         * Called only from the close button, after the dialog is dismissed.
         */
        void onClose();
    }
}
