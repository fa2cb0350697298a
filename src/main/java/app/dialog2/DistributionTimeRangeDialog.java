/*
 * Shows a bottom sheet that lists delivery time ranges, one inflated row per
 * BusinessDistributionBean, and works out for each row the delivery window a user may pick and the
 * latest time to order. Ranges and the all-day flag come from the two-argument constructor or,
 * when the dialog is rebuilt through the empty constructor, from the argument bundle that
 * constructor wrote. computeSlotStart and computeSlotEnd round a range edge to a clock time by
 * whole-hour offsets. addMinutes does the clock arithmetic for both of them and for the order
 * cutoff. Both buttons only close the dialog.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.dialog.entity.BusinessDistributionBean;

import app.dialog.CheckNumTagHandler;
import app.toast.BaseDialog;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DistributionTimeRangeDialog extends BaseDialog implements View.OnClickListener {

    private RangeSelectListener listener;
    private List<BusinessDistributionBean> ranges;
    private LinearLayout container;
    private boolean allDay;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_distribution_time_range;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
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
    public String getFragmentTag() {
        return "range";
    }

    /**
     * Used when the dialog is recreated; the fields stay null here and initViews fills them from
     * the arguments.
     */
    public DistributionTimeRangeDialog() {
    }

    public DistributionTimeRangeDialog(List<BusinessDistributionBean> ranges, boolean allDay) {
        this.ranges = ranges;
        this.allDay = allDay;
        // Kept in the arguments too, so the dialog rebuilt with its screen shows the same ranges.
        Bundle args = new Bundle();
        args.putSerializable("ranges", new ArrayList<>(ranges));
        args.putBoolean("allDay", allDay);
        setArguments(args);
    }

    public static DistributionTimeRangeDialog newInstance(List<BusinessDistributionBean> ranges, boolean allDay) {
        return new DistributionTimeRangeDialog(ranges, allDay);
    }

    /**
     * Parses a full date-time string, shifts it by the given minutes (negative values move it
     * back) and returns only the zero-padded HH:mm. Crossing midnight therefore wraps, so 23:30
     * plus 60 gives "00:30". Returns an empty string when the text does not parse.
     */
    private String addMinutes(String timeStr, int minutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = format.parse(timeStr);
            if (null != date) {
                calendar.setTime(date);
                calendar.add(Calendar.MINUTE, minutes);
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                String s = "";
                s += hours < 10 ? ("0" + hours) : String.valueOf(hours);
                s += ":";
                s += min < 10 ? ("0" + min) : String.valueOf(min);
                return s;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Start of the user's window, counted from the top of the start hour: plus 60 minutes when the
     * start minute is 0 to 15, plus 90 for 16 to 45, and plus 120 for any other value, negatives
     * included. Example: 9:20 falls in the middle band, so 09:00 + 90 gives "10:30", and 23:50
     * gives 23:00 + 120, which wraps to "01:00".
     */
    private String computeSlotStart(int hours, int minutes) {
        String hourStr = (hours < 10 ? "0" + hours : String.valueOf(hours));
        if (minutes >= 0 && minutes <= 15) {
            return addMinutes("2022-01-01 " + hourStr + ":00", 60);
        } else if (minutes > 15 && minutes <= 45) {
            return addMinutes("2022-01-01 " + hourStr + ":00", 90);
        } else return addMinutes("2022-01-01 " + hourStr + ":00", 120);
    }

    /**
     * End of the user's window, again counted from the top of the end hour: plus 30 for minutes 0
     * to 29, plus 60 for 30 to 45, and plus 90 otherwise. Example: 18:40 gives 18:00 + 60 =
     * "19:00".
     */
    private String computeSlotEnd(int hours, int minutes) {
        String hourStr = (hours < 10 ? "0" + hours : String.valueOf(hours));
        if (minutes >= 0 && minutes < 30) {
            return addMinutes("2022-01-01 " + hourStr + ":00", 30);
        } else if (minutes >= 30 && minutes <= 45) {
            return addMinutes("2022-01-01 " + hourStr + ":00", 60);
        } else return addMinutes("2022-01-01 " + hourStr + ":00", 90);
    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        TextView contentView = view.findViewById(R.id.content);
        contentView.setText(Html.fromHtml(getString(R.string.distribution_time_range), null, new CheckNumTagHandler(null)));
        container = view.findViewById(R.id.recycler);
        // Taken only when the constructor fields are empty, as after recreation; ranges must be
        // available from one of these two sources before the loop below.
        if (ranges == null && getArguments() != null) {
            ranges = (List<BusinessDistributionBean>) getArguments().getSerializable("ranges");
            allDay = getArguments().getBoolean("allDay");
        }
        for (int i = 0; i < ranges.size(); i++) {
            BusinessDistributionBean distribution = ranges.get(i);
            View childView = getLayoutInflater().inflate(R.layout.item_distribution_range_show, null);
            TextView title = childView.findViewById(R.id.title);
            TextView title2 = childView.findViewById(R.id.title2);
            TextView title3 = childView.findViewById(R.id.title3);

            String startTime = distribution.getTimeStr(distribution.getStartTimeHours(), distribution.getStartTimeMin());
            String endTime = distribution.getTimeStr(distribution.getEndTimeHours(), distribution.getEndTimeMin());
            // The all-day pattern uses only {1} and {2}, so the slot number passed as {0} does not
            // appear there; timed ranges show it counting from 1.
            title.setText(allDay?MessageFormat.format("全天配送：{1}-{2}", i + 1, startTime, endTime): MessageFormat.format("时段{0}：{1}-{2}", i + 1, startTime, endTime));

            String end = computeSlotEnd(distribution.getEndTimeHours(), distribution.getEndTimeMin());
            // The window runs from the rounded start of the range to the rounded end computed
            // above, e.g. a 9:20-18:40 range shows 10:30-19:00.
            title3.setText(MessageFormat.format("用户可选送达时间范围为：{0}-{1}", computeSlotStart(distribution.getStartTimeHours(), distribution.getStartTimeMin()), end));

            // The order cutoff is one hour before the window end. The HH:mm end is joined back
            // onto a date so addMinutes can parse it, e.g. 19:00 gives 18:00.
            title2.setText(MessageFormat.format("{0}前下单可选", addMinutes("2022-01-01 " + end, -60)));

            container.addView(childView);
        }
    }

    public void addOnListener(RangeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Both the sure and cancel buttons lead only to dismiss().
        final int id = view.getId();
        if (id == R.id.btn_sure) {
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface RangeSelectListener {
        void onSelect(String startTime, String endTime);
    }
}
