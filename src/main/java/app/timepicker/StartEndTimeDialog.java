/*
 * Date picker dialog built on the WheelTime wheels and configured through the nested Builder. The
 * Builder fills a DateSelectParams, and show() creates the dialog, hands it the params and
 * displays it. During construction BaseDialog runs the hooks first: initViews builds the wheels
 * from the inflated layout, while initData returns at once because params is still null. setParams
 * then stores the params and reruns initData, which applies the min/max range, today's date and
 * the cyclic and label options, and docks the window at the bottom.
 */
package app.timepicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

import app.dialog.BaseDialog;
import com.bigkoo.pickerview.view.WheelTime;

import java.util.Calendar;

public class StartEndTimeDialog extends BaseDialog {

    private ImageView closeButton;
    private TextView switchTimeView;
    private FrameLayout startTimeContainer;
    private TextView startTimeText;
    private View startTimeLine;
    private TextView midTipText;
    private FrameLayout endTimeContainer;
    private TextView endTimeText;
    private View endTimeLine;
    private LinearLayout  pickTimeLayout;
    private BoldTextView sureButton;
    private WheelView dayWheel;
    private WheelTime timePicker;
    private DateSelectParams params;//接受参数


    public StartEndTimeDialog(@NonNull Context context) {
        // Theme 0 bypasses CommonDialog and lets Dialog fall back to the context's default dialog
        // theme.
        super(context, 0);
    }

    public StartEndTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_start_end_time_select;
    }

    @Override
    public void initViews() {
        // Only the year, month and day wheels are shown; the flag order matches the six labels set
        // in initData.
        timePicker = new WheelTime(findViewById(R.id.ll_timepicker), new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 18);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        switchTimeView = findViewById(R.id.tv_switch_time);
        startTimeContainer = findViewById(R.id.fl_start_time);
        startTimeText = findViewById(R.id.tv_start_time);
        startTimeLine = findViewById(R.id.view_start_time);
        midTipText = findViewById(R.id.tv_mid_tip);
        endTimeContainer = findViewById(R.id.fl_end_time);
        endTimeText = findViewById(R.id.tv_end_time);
        endTimeLine = findViewById(R.id.view_end_time);
        pickTimeLayout = findViewById(R.id.ll_pick_time);
        sureButton = findViewById(R.id.btn_sure);
        dayWheel = (WheelView) findViewById(com.vallevan.baselib.R.id.day);

    }

    /**
     * BaseDialog runs this from its constructor, before setParams, so it does nothing until
     * setParams runs it again with the params.
     */
    @Override
    public void initData() {
        if (params == null) return;
        Calendar minCalendar = Calendar.getInstance();
        // Calendar.set takes a zero-based month and leaves the current time of day in place; since
        // Calendar is lenient, month 12 rolls over to January of the following year.
        minCalendar.set(params.minYear, params.minMonth, params.minDay);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(params.maxYear, params.maxMonth, params.maxDay);
        timePicker.setRangDate(minCalendar,maxCalendar);
        Calendar curCalendar = Calendar.getInstance();
        // The initial selection is today's date, taken from a fresh Calendar.
        timePicker.setPicker(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH), curCalendar.get(Calendar.DATE));
        timePicker.setLunarMode(false);
        timePicker.setCyclic(params.cyclic);
        timePicker.setLabels("年", "月", "日", "时", "分", "秒");
        timePicker.isCenterLabel(params.centerLabel);
        // Gravity is applied here rather than in the constructor, so the window is docked at the
        // bottom at full width only once params arrive.
        setGravity(Gravity.BOTTOM);
    }


    /**
     * Each call reruns initData and reapplies the range and options, so a later call replaces
     * earlier settings.
     */
    public void setParams(DateSelectParams params){
        this.params = params;
        initData();
    }

    public static class Builder {
        private DateSelectParams params;//参数
        private Context context;

        public Builder(Context context) {
            this.context = context;
            initParams();
        }

        private void initParams() {
            params = new DateSelectParams();
        }

        /**
         * The new dialog gets no params, so its range is never applied unless the caller passes
         * them with setParams; show() does this.
         */
        public StartEndTimeDialog create() {
            StartEndTimeDialog dialog = new StartEndTimeDialog(context);
            return dialog;
        }

        /**
         * 设置选择类型 单选或者区间
         *
         * @param selectType 0单选  1区间
         * @return Builder
         **/
        public Builder setSelectType(int selectType) {
            params.selectType = selectType;
            return this;
        }

        /**
         * 设置开始和结束类型
         *
         * @param timeType 0 开始  1结束
         * @return Builder
         **/
        public Builder setTimeType(int timeType) {
            params.timeType = timeType;
            return this;
        }

        /**
         * 是否循环滚动
         */
        public Builder setCyclic(Boolean cyclic) {
            // Unboxing a null Boolean here throws NullPointerException.
            params.cyclic = cyclic;
            return this;
        }

        /**
         * 是否显示中间线文字
         */
        public Builder setCenterLabel(Boolean isCenterLabel) {
            params.centerLabel = isCenterLabel;
            return this;
        }

        /**
         * month is zero-based, matching the Calendar overload below, which copies only year, month
         * and day.
         */
        public Builder setMaxDate(int year,int month,int day){
            params.maxYear = year;
            params.maxMonth = month;
            params.maxDay = day;
            return this;
        }

        public Builder setMaxDate(Calendar calendar){
            params.maxYear = calendar.get(Calendar.YEAR);
            params.maxMonth = calendar.get(Calendar.MONTH);
            params.maxDay = calendar.get(Calendar.DAY_OF_MONTH);
            return this;
        }


        public Builder setMinDate(int year,int month,int day){
            params.minYear = year;
            params.minMonth = month;
            params.minDay = day;
            return this;
        }

        public Builder setMinDate(Calendar calendar){
            params.minYear = calendar.get(Calendar.YEAR);
            params.minMonth = calendar.get(Calendar.MONTH);
            params.minDay = calendar.get(Calendar.DAY_OF_MONTH);
            return this;
        }


        public StartEndTimeDialog show() {
            StartEndTimeDialog dialog = create();
            // Params are applied before show() so the wheels already hold the range when the
            // window appears.
            dialog.setParams(params);
            dialog.show();
            return dialog;
        }
    }
}
