/*
 * Bottom sheet for picking a start and an end time of day with an hour wheel and a minute wheel,
 * for either business hours or a delivery period depending on the bean's getChooseType.
 * newInstance stores the bean as an argument, onCreate reads it back, and initViews binds the
 * views and calls initData, which fills the wheels and shows the bean's times. The fields
 * selectedPart, startHours/startMinutes and endHours/endMinutes are shared state: tapping a label
 * switches selectedPart and moves the wheels, and each wheel change writes into the pair for that
 * part. Confirm validates the two times and hands a new bean to the listener.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.dialog.entity.BusinessDistributionBean;
import com.ruffian.library.widget.RLinearLayout;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.toast.DateUtils2;

import java.util.ArrayList;

/**
 * 营业时间选择
 */
public class BusinessTimeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Bean passed in through newInstance; it supplies the initial times, which part starts active
     * (getType) and the mode (getChooseType), and it formats display text via getTimeStr.
     */
    private BusinessDistributionBean distribution;
    /**
     * The current selection; a -1 read from the bean is turned into 0 by normalizeTimes. Each
     * value is also a wheel index, since wheel item i is the label for i.
     */
    private int startHours, startMinutes, endHours, endMinutes;
    private BusinessTimeListener listener;
    private WheelView hourWheel, minuteWheel;
    private TextView startText, endText, titleText;
    private RLinearLayout startLabel, endLabel;
    /**
     * 0 while the start time is being edited, 1 for the end time; wheel changes are ignored for
     * any other value.
     */
    private int selectedPart;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_distribution_time;
    }

    public interface BusinessTimeListener {
        void onSelected(BusinessDistributionBean businessDistributionBean);
    }

    /**
     * Stores the bean under "data" so onCreate can restore it; the bean travels as a Serializable.
     */
    public static BusinessTimeDialog newInstance(BusinessDistributionBean businessDistributionBean) {
        BusinessTimeDialog businessTimeDialog = new BusinessTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", businessDistributionBean);
        businessTimeDialog.setArguments(bundle);
        return businessTimeDialog;
    }

    /**
     * Same as timeToSeconds but on the following date, so the same text gives a result 86400
     * seconds larger; used when the end time falls after midnight.
     */
    private long timeToSecondsNextDay(String time) {
        return DateUtils2.getInstance().parseToMillis("2020-01-02 " + time, "yyyy-MM-dd HH:mm") / 1000;
    }

    /**
     * Reads the selected label back as a number (the item "07" gives 7), stores it as the hour of
     * whichever part is active, then refreshes that part's text.
     */
    private void onHourWheelChanged(int i) {
        if (this.selectedPart == 0) {
            this.startHours = Integer.parseInt((String) this.hourWheel.getAdapter().getItem(i));
            updateTimeText(this.selectedPart, this.startHours, this.startMinutes);
        }
        if (this.selectedPart == 1) {
            this.endHours = Integer.parseInt((String) this.hourWheel.getAdapter().getItem(i));
            updateTimeText(this.selectedPart, this.endHours, this.endMinutes);
        }
    }

    private void onMinuteWheelChanged(int i) {
        if (this.selectedPart == 0) {
            this.startMinutes = Integer.parseInt((String) this.minuteWheel.getAdapter().getItem(i));
            updateTimeText(this.selectedPart, this.startHours, this.startMinutes);
        }
        if (this.selectedPart == 1) {
            this.endMinutes = Integer.parseInt((String) this.minuteWheel.getAdapter().getItem(i));
            updateTimeText(this.selectedPart, this.endHours, this.endMinutes);
        }
    }

    /**
     * Replaces -1 in any of the four fields with 0, so the wheel positions and text built from
     * them stay in range; other values pass through unchanged.
     */
    private void normalizeTimes() {
        if (this.startHours == -1) {
            this.startHours = 0;
        }
        if (this.startMinutes == -1) {
            this.startMinutes = 0;
        }
        if (this.endHours == -1) {
            this.endHours = 0;
        }
        if (this.endMinutes == -1) {
            this.endMinutes = 0;
        }
    }

    private void initData() {
        // Labels are zero-padded to two digits so index and value coincide: index 9 is "09", index
        // 23 is "23".
        ArrayList hourLabels = new ArrayList();
        for (int hour = 0; hour < 24; hour++) {
            if (hour < 10) {
                hourLabels.add("0" + hour);
            } else {
                hourLabels.add(String.valueOf(hour));
            }
        }
        ArrayList minuteLabels = new ArrayList();
        for (int minute = 0; minute < 60; minute++) {
            if (minute < 10) {
                minuteLabels.add("0" + minute);
            } else {
                minuteLabels.add(String.valueOf(minute));
            }
        }
        this.hourWheel.setAdapter(new ArrayWheelAdapter<>(hourLabels));
        this.minuteWheel.setAdapter(new ArrayWheelAdapter<>(minuteLabels));
        // The bean's type decides which part starts active; a type other than 0 or 1 leaves both
        // labels unselected and the wheels writing nowhere.
        this.selectedPart = this.distribution.getType();
        this.startLabel.setSelected(this.distribution.getType() == 0);
        this.endLabel.setSelected(this.distribution.getType() == 1);
        this.startHours = this.distribution.getStartTimeHours();
        this.startMinutes = this.distribution.getStartTimeMin();
        this.endHours = this.distribution.getEndTimeHours();
        this.endMinutes = this.distribution.getEndTimeMin();
        this.titleText.setText(this.distribution.getChooseType() == 1 ? "设置配送时段" : "选择营业时间");
        // Normalizing has to happen before the text and wheel positions are set, since
        // setCurrentItem uses the values directly as indexes.
        normalizeTimes();
        updateTimeText(0, this.startHours, this.startMinutes);
        updateTimeText(1, this.endHours, this.endMinutes);
        setWheelPosition(this.distribution.getType() == 0 ? this.startHours : this.endHours, this.distribution.getType() == 0 ? this.startMinutes : this.endMinutes);
    }

    /**
     * Writes to the start or end text only; validateAndSubmit later parses this text with an HH:mm
     * pattern, so getTimeStr is expected to produce that form.
     */
    private void updateTimeText(int part, int hours, int minutes) {
        if (part == 0) {
            this.startText.setText(this.distribution.getTimeStr(hours, minutes));
        }
        if (part == 1) {
            this.endText.setText(this.distribution.getTimeStr(hours, minutes));
        }
    }

    private void setWheelPosition(int hour, int minute) {
        this.hourWheel.setCurrentItem(hour);
        this.minuteWheel.setCurrentItem(minute);
    }

    /**
     * Builds a fresh bean from the four fields and runs the checks in order, showing a toast and
     * returning at the first failure; on success the listener, if any, receives the bean and the
     * dialog stays open.
     */
    private void validateAndSubmit() {
        BusinessDistributionBean businessDistributionBean = new BusinessDistributionBean();
        businessDistributionBean.setStartTimeHours(this.startHours);
        businessDistributionBean.setStartTimeMin(this.startMinutes);
        businessDistributionBean.setEndTimeHours(this.endHours);
        businessDistributionBean.setEndTimeMin(this.endMinutes);
        String intervalTip;
        if (this.distribution.getChooseType() == 1) {
            // In delivery mode (chooseType 1), an identical start and end is rejected before the
            // interval check.
            if (this.startHours == this.endHours && this.startMinutes == this.endMinutes) {
                ToastUtils2.showText(this.context, "开始时间与结束时间不能相同", 2);
                return;
            }
            intervalTip = "每个时段间隔须不小于1.5小时";
        } else {
            intervalTip = "营业时间间隔不可少于1.5小时";
        }
        // In business-hours mode, an end of 00:00 is rejected when the bean's getStartInt is above
        // zero and its getEndInt is zero.
        if (this.distribution.getChooseType() == 0 && businessDistributionBean.getStartInt() > 0 && businessDistributionBean.getEndInt() == 0) {
            ToastUtils2.showText(this.context, "结束时间不能等于00:00", 2);
            return;
        }
        // When the bean ranks end above start, the gap is measured on the same day; otherwise the
        // end moves to the next day. In that branch 22:00 to 00:30 gives 9000 s and passes, while
        // 23:00 to 00:00 gives 3600 s and fails the 5400 s (1.5 hour) minimum.
        if (businessDistributionBean.getEndInt() > businessDistributionBean.getStartInt()) {
            if (timeToSeconds(this.endText.getText().toString()) - timeToSeconds(this.startText.getText().toString()) < 5400) {
                ToastUtils2.showText(this.context, intervalTip, 2);
                return;
            }
        } else if (timeToSecondsNextDay(this.endText.getText().toString()) - timeToSeconds(this.startText.getText().toString()) < 5400) {
            ToastUtils2.showText(this.context, intervalTip, 2);
            return;
        }
        if (this.listener != null) {
            this.listener.onSelected(businessDistributionBean);
        }
    }

    /**
     * Looks up the views, attaches listeners and finally calls initData, which needs the wheels,
     * labels and texts found here.
     */
    @Override
    public void initViews(View view) {
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        this.titleText = view.findViewById(R.id.title);
        this.startText = view.findViewById(R.id.tvActStartTime);
        this.endText = view.findViewById(R.id.tvActEndTime);
        this.startLabel = view.findViewById(R.id.llStartLabel);
        this.endLabel = view.findViewById(R.id.llEndLabel);
        this.startLabel.setOnClickListener(this);
        this.endLabel.setOnClickListener(this);
        this.hourWheel = view.findViewById(R.id.wheelview1);
        this.minuteWheel = view.findViewById(R.id.wheelview2);
        this.hourWheel.setCyclic(false);
        this.minuteWheel.setCyclic(false);
        this.hourWheel.setOnItemSelectedListener(index -> onHourWheelChanged(index));
        this.minuteWheel.setOnItemSelectedListener(index -> onMinuteWheelChanged(index));
        initData();
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * With full width and wrap-content height, the dialog sits as a sheet along the bottom edge.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addOnListener(BusinessTimeListener businessTimeListener) {
        this.listener = businessTimeListener;
    }

    @Override
    public void onClick(View view) {
        // The confirm button validates without dismissing; the two labels switch the active part
        // and move both wheels to that part's stored time.
        int id = view.getId();
        if (id == R.id.btn_sure) {
            validateAndSubmit();
        } else if (id == R.id.llStartLabel) {
            this.startLabel.setSelected(true);
            this.endLabel.setSelected(false);
            this.selectedPart = 0;
            setWheelPosition(this.startHours, this.startMinutes);
        } else if (id == R.id.llEndLabel) {
            this.endLabel.setSelected(true);
            this.startLabel.setSelected(false);
            this.selectedPart = 1;
            setWheelPosition(this.endHours, this.endMinutes);
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores the bean stored by newInstance; initData dereferences it, so it must be read
        // before the views are initialized.
        this.distribution = (BusinessDistributionBean) getArguments().getSerializable("data");
    }

    /**
     * Parses the HH:mm text on a fixed date and returns seconds; only differences between results
     * matter, e.g. "08:00" and "09:30" differ by 5400.
     */
    public long timeToSeconds(String time) {
        return DateUtils2.getInstance().parseToMillis("2020-01-01 " + time, "yyyy-MM-dd HH:mm") / 1000;
    }
}
