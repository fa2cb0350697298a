/*
 * A bottom-anchored dialog for picking a year and month on a wheel picker and handing the result
 * to a listener. initViews builds the WheelTime inside the layout's container and wires the two
 * buttons, and initData, which needs that picker, then puts it on today's date. Each wheel change
 * and the confirm click parse the picker's text into selectedDate. Confirm passes that date to the
 * listener and dismisses, while cancel only dismisses.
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

public class DatePickerDialog2 extends BaseDialog {
    private Calendar calendar;
    /**
     * Null until the picker reports its first change; it is read again from the wheel when the
     * user confirms.
     */
    private Date selectedDate;
    private LinearLayout pickerContainer;
    private OnDateSelectedListener listener;
    private WheelTime timePicker;

    public DatePickerDialog2(@NonNull @NotNull Context context) {
        super(context);
    }

    public DatePickerDialog2(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date selectedDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_select;
    }

    /**
     * Turns the wheel's formatted text back into a Date with WheelTime's shared format. If parsing
     * fails, the exception is only printed and selectedDate keeps whatever it held before, which
     * may be null.
     */
    private void updateSelectedDate() {
        try {
            selectedDate = WheelTime.dateFormat.parse(timePicker.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void addOnListener(DatePickerDialog2.OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        timePicker.setRangDate(null, null);
        // The wheels open on the year, month and day fields of the Calendar created just above,
        // which is today.
        timePicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setLunarMode(false);
        timePicker.setCyclic(false);
        timePicker.setLabels("年", "月", "日", "时", "分", "秒");
        timePicker.isCenterLabel(false);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        pickerContainer = findViewById(R.id.ll_timepicker);
        // The six flags follow year, month, day, hour, minute, second, so only the year and month
        // wheels appear, and 18 is passed as the text size.
        timePicker = new WheelTime(
                pickerContainer,
                new boolean[]{true, true, false, false, false, false},
                Gravity.CENTER,
                18);
        timePicker.setSelectChangeCallback(this::updateSelectedDate);
        findViewById(com.vallevan.baselib.R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            // Read the wheel again so the listener gets its current position even if no change
            // callback fired since the dialog opened.
            updateSelectedDate();
            if (listener != null) {
                listener.onDateSelected(selectedDate);
            }
            dismiss();
        } else if (id == com.vallevan.baselib.R.id.tv_cancel) {
            dismiss();
        }
    }
}
