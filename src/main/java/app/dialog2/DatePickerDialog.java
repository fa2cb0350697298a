/*
 * Bottom-anchored dialog for picking a validity start or end date on year, month and day wheels.
 * It returns the picked day in milliseconds together with a "yyyy-MM-dd" string. newInstance packs
 * the mode, both bounds and a no-limit flag into fragment arguments. initViews reads them, sets
 * the title and builds the picker. onClick checks the pick against the opposite bound before
 * dismissing and notifying the listener.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.DateUtils2;
import app.toast.ToastUtils2;
import com.bigkoo.pickerview.view.WheelTime;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BaseDialog implements View.OnClickListener {
    private WheelTime picker;
    private LinearLayout pickerContainer;
    private int type =0;//0:开始时间 1:结束时间
    private long startTime;
    private long endTime;
    private boolean  noLimitTime =false;//开始时间是否不限时间
    public static DatePickerDialog newInstance(int type,long startTime,long endTime,boolean isNoLimitTime) {
        Bundle args = new Bundle();
        DatePickerDialog fragment = new DatePickerDialog();

        args.putInt("type",type);
        args.putLong("startTime",startTime);
        args.putLong("endTime",endTime);
        // This key spelling must match the one read in initViews, or noLimitTime falls back to
        // false.
        args.putBoolean("isNoLimiteTime",isNoLimitTime);
        fragment.setArguments(args);
        return fragment;
    }

    private TextView titleView;

    private void setupPicker() {
        //自定义控件
        picker= new WheelTime(pickerContainer, new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 18);
        picker.setSelectChangeCallback(()->{

        });
        // The selectable range runs from today's month and day 100 years back to 100 years ahead,
        // and the wheels open on today.
        Calendar mCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(mCalendar.get(Calendar.YEAR) - 100, mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(mCalendar.get(Calendar.YEAR) + 100, mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        picker.setRangDate(startDate, endDate);
        picker.setPicker(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        picker.setLunarMode(false);
        picker.setCyclic(false);
        picker.setLabels("年", "月", "日",
                "时", "分", "秒");
        picker.isCenterLabel(false);
    }
    private OnDateSelectedListener listener;
    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
    @Override
    public void initViews(View v) {
        pickerContainer=v.findViewById(R.id.llContainer);
        titleView=v.findViewById(com.vallevan.baselib.R.id.tv_title);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        v.findViewById(R.id.btn_sure).setOnClickListener(this);
        // Without arguments, type stays 0 and both bounds stay 0, and the title keeps the layout's
        // text. Zero bounds turn off the range checks in onClick.
        if(getArguments()!=null){
            type=getArguments().getInt("type",0);
            startTime=getArguments().getLong("startTime",0);
            endTime=getArguments().getLong("endTime",0);
            noLimitTime=getArguments().getBoolean("isNoLimiteTime",false);
            if (type==0){
                titleView.setText("效期开始时间");
            }else {
                titleView.setText("效期结束时间");
            }
        }
        setupPicker();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The picker's text is parsed with a full date-time pattern and compared as
                // Date.getTime values. The bounds given to newInstance must therefore be epoch
                // milliseconds for the checks to mean anything.
                Date date = DateUtils2.getInstance().parseDate(picker.getTime(), "yyyy-MM-dd HH:mm:ss");
                long time = date.getTime();
                if (type==0){
                    // Start mode rejects a pick on or after endTime, unless the no-limit flag is
                    // set or no end is known (endTime is 0).
                    if (!noLimitTime&&endTime!=0&&time>=endTime){
                        ToastUtils2.showText(getContext(),"开始时间必须小于结束时间",2);
                        return;
                    }
                }else {
                    // End mode rejects only picks strictly before startTime, so an end equal to
                    // the start is accepted.
                    if (startTime!=0&&time<startTime){
                        ToastUtils2.showText(getContext(),"结束时间不能小于开始时间",2);
                        return;
                    }
                }

                // The dialog closes before the callback runs, and only after both checks pass. A
                // rejected pick keeps it open with a toast.
                dismiss();
                if (listener != null)
                    listener.onDateSelected(date.getTime(), DateUtils2.getInstance().formatMillis(date.getTime(), "yyyy-MM-dd"));
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(long time, String date);
    }





    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_idcard_time;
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
