/*
 * A bottom-anchored dialog in which the user picks a month, day, hour and minute within the next
 * week; the chosen Date is handed to a listener. showWithSelection sets the listener, the
 * selectable range, the initial wheel position and the labels, then shows the dialog. initViews
 * builds the WheelTime picker, and its change callback keeps selectedDate in step with the wheels.
 * On confirm, the date must be more than ten minutes ahead before the listener is notified.
 */
package app.live.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belbeto.store.R;

import app.dialog.BaseDialog;
import com.bigkoo.pickerview.view.WheelTime;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class MembershipTimeDialog extends BaseDialog {

    private OnTimeSelectedListener listener;
    private LinearLayout timeView;
    private Calendar calendar;
    private WheelTime picker;
    /**
     * Holds the value the listener receives. It starts from showWithSelection's argument, is
     * updated on every wheel change, and keeps its last value when parsing fails.
     */
    private Date selectedDate;
    private Context context;

    public MembershipTimeDialog(@NonNull @NotNull Context context) {
        super(context);
        this.context = context;
    }

    public MembershipTimeDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_membership_time;
    }

    @Override
    public void initData() {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);

        timeView = findViewById(R.id.ll_timepicker);
        // The flags choose which wheels show: month, day, hour and minute are shown, while year
        // and seconds are hidden.
        picker = new WheelTime(timeView, new boolean[]{false, true, true, true, true, false}, 17, 18);

        picker.setSelectChangeCallback(() -> {
            // Time selection change event
            try {
                // Only scrolling updates selectedDate; if the user confirms without moving a
                // wheel, the date passed to showWithSelection, possibly null, is what gets
                // checked.
                selectedDate = WheelTime.dateFormat.parse(picker.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sure) {
            // The time is validated only when a listener is set. At 12:00, picking 12:10 fails
            // because 600,000 ms ahead is not strictly more than the bound, while 12:11 passes. A
            // null date also fails and leaves the dialog open. Without a listener, confirm just
            // dismisses.
            if (listener != null) {
                // The chosen time must be more than 10 minutes from now
                if (selectedDate == null || selectedDate.getTime() <= System.currentTimeMillis() + 10 * 60 * 1000) {
                    Toast.makeText(context, "必须大于当前10分钟", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onTimeSelected(selectedDate);
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public void showWithSelection(Date selectedDate, OnTimeSelectedListener listener) {
        this.listener = listener;
        this.selectedDate = selectedDate;

        calendar = Calendar.getInstance();
        // With a null selection the wheels start at the current time.
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
        }

        // Selectable range: from now to one week later
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // 7*24*60*60*1000 is 604,800,000, which fits in an int, so the int product does not
        // overflow before it is added to the long.
        endCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + 7 * 24 * 60 * 60 * 1000);

        picker.setRangDate(startCalendar, endCalendar);

        picker.setPicker(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
        );
        picker.isCenterLabel(false);
        picker.setCyclic(false);
        picker.setLabels("年", "月", "日", "点", "分", "秒");
        show();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(Date selectedDate);
    }

    /**
     * Replaces the listener; a later showWithSelection call replaces it in turn.
     */
    public void addOnListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
