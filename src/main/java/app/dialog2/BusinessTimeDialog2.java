/*
 * Bottom-anchored dialog for choosing a daily business start and end time on four non-cyclic
 * wheels: start hour, start minute, end hour and end minute. It reports the choice as two "HH:mm"
 * strings. initViews wires the two buttons and fills the wheels with zero-padded labels. On
 * confirm, onClick reads the labels, decides whether the range runs past midnight, and shows a
 * toast instead of reporting when the span is under 90 minutes. Otherwise it calls the listener
 * set through addOnListener and dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.DateUtils2;
import app.toast.ToastUtils2;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class BusinessTimeDialog2 extends BaseDialog implements View.OnClickListener {
    private WheelView startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel;
    /**
     * Default wheel positions, which equal the hour or minute because the labels start at 00,
     * giving 06:30 to 22:00. onClick overwrites them with the confirmed positions.
     */
    private int startHourIndex = 6, startMinuteIndex = 30, endHourIndex = 22, endMinuteIndex = 0;

    /**
     * Puts an "HH:mm" string on a fixed day and divides the parsed value by 1000. Callers only
     * subtract two results, so the chosen date itself cancels out.
     */
    public long toTimestampOnBaseDay(String hm) {
        return DateUtils2.getInstance().parseToMillis("2020-01-01 " + hm, "yyyy-MM-dd HH:mm") / 1000;
    }

    /**
     * Same parse on the following day, so an end time after midnight sorts after any start time on
     * the base day.
     */
    private  long toTimestampOnNextDay(String hm) {
        return DateUtils2.getInstance().parseToMillis("2020-01-02 " + hm, "yyyy-MM-dd HH:mm") / 1000;
    }
    public static BusinessTimeDialog2 newInstance() {
        return new BusinessTimeDialog2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View v) {

        v.findViewById(R.id.btn_sure).setOnClickListener(this);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        startHourWheel = v.findViewById(R.id.wheelview1);
        startMinuteWheel = v.findViewById(R.id.wheelview2);
        endHourWheel = v.findViewById(R.id.wheelview3);
        endMinuteWheel = v.findViewById(R.id.wheelview4);
        startHourWheel.setCurrentItem(startHourIndex);
        startMinuteWheel.setCurrentItem(startMinuteIndex);
        endHourWheel.setCurrentItem(endHourIndex);
        endMinuteWheel.setCurrentItem(endMinuteIndex);
        startHourWheel.setCyclic(false);
        startMinuteWheel.setCyclic(false);
        endHourWheel.setCyclic(false);
        endMinuteWheel.setCyclic(false);
        // Numbers below 10 get a leading zero, so 7 becomes "07" and every label fits the "HH:mm"
        // pattern used when the labels are joined and parsed.
        List<String> hourList = new ArrayList<>(), minuteList = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }
        startHourWheel.setAdapter(new ArrayWheelAdapter<>(hourList));
        startMinuteWheel.setAdapter(new ArrayWheelAdapter<>(minuteList));
        endHourWheel.setAdapter(new ArrayWheelAdapter<>(hourList));
        endMinuteWheel.setAdapter(new ArrayWheelAdapter<>(minuteList));
    }

    private OnTimeSelectedListener listener;

    public void addOnListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                startHourIndex = startHourWheel.getCurrentItem();
                String startHour = (String) startHourWheel.getAdapter().getItem(startHourIndex);
                startMinuteIndex = startMinuteWheel.getCurrentItem();
                String startMinute = (String) startMinuteWheel.getAdapter().getItem(startMinuteIndex);
                endHourIndex = endHourWheel.getCurrentItem();
                String endHour = (String) endHourWheel.getAdapter().getItem(endHourIndex);
                endMinuteIndex = endMinuteWheel.getCurrentItem();
                String endMinute = (String) endMinuteWheel.getAdapter().getItem(endMinuteIndex);
                // toMinutes packs hour and minute into an HHmm integer. Here startTime holds the
                // end time and currentTime holds the start time.
                int startTime=toMinutes(Integer.parseInt(endHour),Integer.parseInt(endMinute));
                int currentTime=toMinutes(Integer.parseInt(startHour),Integer.parseInt(startMinute));
                // End strictly after start means both fall on the same day. Example: 08:00 to
                // 09:00 is 60 minutes, under the 90 that 60*90 represents in the 1.5-hour rule, so
                // it is rejected and the dialog stays open.
                if (startTime > currentTime) {
                    if ((toTimestampOnBaseDay(endHour + ":" + endMinute)-toTimestampOnBaseDay(startHour+":"+startMinute))<60*90) {
                        ToastUtils2.showText(context, "营业时间间隔不可少于1.5小时", 2);
                        return;
                    }
                }else {
                    if ((toTimestampOnNextDay(endHour + ":" + endMinute)-toTimestampOnBaseDay(startHour+":"+startMinute))<60*90) {
                        ToastUtils2.showText(context, "营业时间间隔不可少于1.5小时", 2);
                        return;
                    }
                }
                // The listener is optional; without one the dialog still validates and dismisses.
                if (listener != null) {
                    listener.onTimeSelected(startHour + ":" + startMinute, endHour + ":" + endMinute);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Returns HHmm rather than minutes since midnight: hour 9, minute 5 gives "0905", which parses
     * to 905. Because minutes stay below 60, the value still rises with the time of day, which is
     * all the comparison in onClick needs.
     */
    public int toMinutes(int hour, int minute) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(hour < 10 ? "0" + hour : String.valueOf(hour));
        stringBuilder.append(minute < 10 ? "0" + minute : String.valueOf(minute));
        return Integer.parseInt(stringBuilder.toString());
    }
    public interface OnTimeSelectedListener {
        void onTimeSelected(String startTime, String endTime);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_business_time;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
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
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
