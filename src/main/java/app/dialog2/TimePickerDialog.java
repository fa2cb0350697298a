/*
 * Bottom dialog with four wheels for picking a start and an end time of day, returned as
 * zero-padded "HH:mm" strings. The current values come from the constructor, or from the arguments
 * stored by newInstance. parseTimes splits them into hour and minute parts, and initWheels fills
 * the wheels from one shared label list and positions them. The confirm button checks that start
 * is strictly earlier than end before calling the listener.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.vallevan.baselib.R;

import app.toast.BaseDialog;
import app.toast.DensityUtils;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog extends BaseDialog implements View.OnClickListener {
    public TextView cancelView, sureView;
    public WheelView startHourView, startMinView, endHourView, endMinView;
    /**
     * The raw inputs and their split parts. Empty strings mean no preset, in which case initWheels
     * does not position the wheels.
     */
    private String currStart = "",startHour = "", startMin = "",currEnd = "", endHour = "", endMin = "";
    private OnTimeChosenListener listener;
    /**
     * Two-digit labels "00" to "59". Index i holds the label for value i, so a wheel position is
     * also its numeric value.
     */
    public final List<String> times = new ArrayList<>();

    public TimePickerDialog() {
    }

    public TimePickerDialog(String start, String end) {
        this.currEnd = end;
        this.currStart = start;
        parseTimes();
    }

    /**
     * Each value is split on ":" and its first two pieces are kept, so "9:05" gives hour "9" and
     * minute "05". A value that is empty or has no colon clears both parts.
     */
    private void parseTimes() {
        if (TextUtils.isEmpty(currStart) || !currStart.contains(":")) {
            startHour = "";
            startMin = "";
        } else {
            String[] times = currStart.split(":");
            startHour = times[0];
            startMin = times[1];
        }

        if (TextUtils.isEmpty(currEnd) || !currEnd.contains(":")) {
            endHour = "";
            endMin = "";
        } else {
            String[] times = currEnd.split(":");
            endHour = times[0];
            endMin = times[1];
        }
    }

    private void initWheels() {
        startHourView.setCyclic(false);
        startMinView.setCyclic(false);
        endHourView.setCyclic(false);
        endMinView.setCyclic(false);

        startHourView.setItemsVisibleCount(3);
        startMinView.setItemsVisibleCount(3);
        endHourView.setItemsVisibleCount(3);
        endMinView.setItemsVisibleCount(3);


        // Values below 10 get a leading zero, so 7 becomes "07" and 42 stays "42".
        for (int time = 0; time < 60; time++) {
            if (time < 10) {
                times.add("0" + time);
            } else {
                times.add("" + time);
            }
        }

        // The hour wheels use the first 24 labels, "00" to "23", as a subList view of the same
        // list.
        startHourView.setAdapter(new ArrayWheelAdapter<>(times.subList(0, 24)));
        startMinView.setAdapter(new ArrayWheelAdapter<>(times));
        endHourView.setAdapter(new ArrayWheelAdapter<>(times.subList(0, 24)));
        endMinView.setAdapter(new ArrayWheelAdapter<>(times));

        // Presets are applied only when both times are given. Parsed values become wheel indexes
        // directly, so "08:45" puts the hour wheel on item 8 and the minute wheel on item 45.
        if (!TextUtils.isEmpty(currStart) && !TextUtils.isEmpty(currEnd)) {
            startHourView.setCurrentItem(DecimalUtils.getInstance().parseInt(startHour));
            startMinView.setCurrentItem(DecimalUtils.getInstance().parseInt(startMin));
            endHourView.setCurrentItem(DecimalUtils.getInstance().parseInt(endHour));
            endMinView.setCurrentItem(DecimalUtils.getInstance().parseInt(endMin));
        }
    }


    /**
     * Stores the times in the arguments as well as parsing them now, so onCreate can restore them
     * if the dialog is recreated without this constructor.
     */
    public static TimePickerDialog newInstance(String start, String end) {
        Bundle args = new Bundle();
        args.putString("start", start);
        args.putString("end", end);
        TimePickerDialog dialog = new TimePickerDialog(start, end);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initViews(View view) {
        // tv_cancel is resolved through the R class imported above, while the other ids are
        // qualified with the full R class name.
        cancelView = view.findViewById(R.id.tv_cancel);
        sureView = view.findViewById(com.belbeto.store.R.id.tv_sure);
        startHourView = view.findViewById(com.belbeto.store.R.id.wv_start_time_hour);
        startMinView = view.findViewById(com.belbeto.store.R.id.wv_start_time_min);
        endHourView = view.findViewById(com.belbeto.store.R.id.wv_end_time_hour);
        endMinView = view.findViewById(com.belbeto.store.R.id.wv_end_time_min);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        initWheels();
    }


    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        // Fixed height of 257dp, converted to pixels for the screen density.
        return DensityUtils.dpToPx(context, 257f);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float getWidthRatio() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return com.belbeto.store.R.layout.dialog_choose_time;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == com.belbeto.store.R.id.tv_sure) {
            // Rejects any start that is not strictly before the end. For example, 10:00 to 09:59
            // fails on the hours and 09:30 to 09:30 fails on the minutes; in both cases a toast
            // appears and the dialog stays open.
            if ((startHourView.getCurrentItem() > endHourView.getCurrentItem())
                    || startHourView.getCurrentItem() == endHourView.getCurrentItem() && startMinView.getCurrentItem() >= endMinView.getCurrentItem()) {
                ToastUtils2.show(getContext(), "时间选择有误", 2);
                return;
            }

            // Wheel positions map back through times, so hour 8 and minute 5 give "08:05" even
            // when the input was "8:5".
            String start = times.get(startHourView.getCurrentItem()) + ":" + times.get(startMinView.getCurrentItem());
            String end = times.get(endHourView.getCurrentItem()) + ":" + times.get(endMinView.getCurrentItem());

            if (listener != null) {
                listener.onTimeChosen(start, end);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Re-reads and re-parses the stored times, so a recreated instance gets the same presets
        // as one built through the constructor.
        if (args != null && args.containsKey("start")) {
            currStart = args.getString("start");
            currEnd = args.getString("end");
            parseTimes();
        }
    }

    public void setListener(OnTimeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChosenListener {
        void onTimeChosen(String start, String end);
    }

    @Override
    public int getWindowAnimations() {
        return com.belbeto.store.R.style.DialogAnimations;
    }
}
