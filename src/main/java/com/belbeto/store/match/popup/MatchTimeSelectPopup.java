/*
 * Lets the user pick an hour and a minute for either the start or the end time of a
 * MatchLiveTimeBean, using two wheels in a bottom popup. onCreate reads the bean's type to choose
 * which side is edited. fillWheels then loads the labels 00–23 and 00–59, copies both stored times
 * into the hour and minute fields and scrolls the wheels to the edited side. Wheel scrolls update
 * only the edited side's fields. On confirm, that side is written into the bean and checked
 * against the other side, and the bean goes to the listener before the popup is dismissed.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchLiveTimeBean;

import app.toast.ToastUtils2;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 選擇小時和分時間的Popup
 */
public class MatchTimeSelectPopup extends BottomPopupView implements View.OnClickListener {
    private TextView tvTitle;
    private WheelView wheelView1;
    private WheelView wheelView2;
    private MatchLiveTimeBean mMatchLiveTimeBean;
    private TimeSelectListener mListener;
    /**
     * Copied from the bean's type in onCreate: 0 means the wheels edit the start time, and any
     * other value means the end time.
     */
    private int mType;

    /**
     * Working copies of the bean's start time (hour1, minute1) and end time (hour2, minute2). Only
     * the pair chosen by mType is changed by the wheels or written back on confirm.
     */
    private int hour1;
    private int minute1;
    private int hour2;
    private int minute2;

    public MatchTimeSelectPopup(@NonNull Context context,MatchLiveTimeBean matchLiveTimeBean, TimeSelectListener listener){
        super(context);
        this.mMatchLiveTimeBean = matchLiveTimeBean;
        this.mListener = listener;
    }


    /**
     * Builds a new popup on every call; isDestroyOnDismiss(true) lets XPopup destroy it once it
     * closes, so a popup is never reused.
     */
    public static void show(Context context, MatchLiveTimeBean matchLiveTimeBean, TimeSelectListener listener) {
        MatchTimeSelectPopup popup = new MatchTimeSelectPopup(context,matchLiveTimeBean,listener);
        XPopup.Builder b= new XPopup.Builder(context).hasShadowBg(true).isDestroyOnDismiss(true);
        b.moveUpToKeyboard(false);
        b.asCustom(popup).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tvTitle);
        wheelView1 = findViewById(R.id.wheelview1);
        wheelView2 = findViewById(R.id.wheelview2);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        mType = mMatchLiveTimeBean.getType();

        wheelView1.setCyclic(false);
        wheelView2.setCyclic(false);

        // These fire only when a wheel is scrolled. If the user confirms without scrolling, the
        // fields keep the values set in fillWheels.
        wheelView1.setOnItemSelectedListener((index)-> onHoursSelected(index) );
        wheelView2.setOnItemSelectedListener((index)-> onMinutesSelected(index) ) ;

        fillWheels();
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_time_select;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvSure) {
            // Only the edited side goes into the bean, so the other side keeps its own stored
            // value for the check below.
            if (mType == 0){
                mMatchLiveTimeBean.setStartTimeHours(hour1);
                mMatchLiveTimeBean.setStartTimeMin(minute1);
            }  else {
                mMatchLiveTimeBean.setEndTimeHours(hour2);
                mMatchLiveTimeBean.setEndTimeMin(minute2);
            }


            // An hours value of -1 on the other side skips the check. Start must be strictly
            // earlier than end, so equal timestamps fail in both branches; the toast shows and the
            // popup stays open.
            if (mType == 0){
                if(mMatchLiveTimeBean.endTimeHours != -1
                        && mMatchLiveTimeBean.getStartTimeTamp() >= mMatchLiveTimeBean.getEndTimeTamp()){
                    ToastUtils2.show(getContext(), "开始时间不能大于结束时间",2);
                    return;
                }
            } else {
                if (mMatchLiveTimeBean.startTimeHours != -1
                        && mMatchLiveTimeBean.getEndTimeTamp() <= mMatchLiveTimeBean.getStartTimeTamp()){
                    ToastUtils2.show(getContext(), "结束时间不能小于开始时间",2);
                    return;
                }
            }
            mListener.onConfirm(mMatchLiveTimeBean);
            dismiss();
        }
    }

    private void onHoursSelected(int index) {
        if (mType == 0 ){
            // The labels are zero-padded and start at 0, so index 7 gives "07", which parses to 7;
            // the stored value always equals the index.
            hour1 = Integer.parseInt((String) wheelView1.getAdapter().getItem(index));
        } else {
            hour2 = Integer.parseInt((String) wheelView1.getAdapter().getItem(index));
        }
    }

    private void onMinutesSelected(int index) {
        if (mType == 0 ){
            minute1 = Integer.parseInt((String) wheelView2.getAdapter().getItem(index));
        } else {
            minute2 = Integer.parseInt((String) wheelView2.getAdapter().getItem(index));
        }
    }

    /**
     * Replaces -1 in any of the four fields with 0. A side stored as -1 that is confirmed without
     * scrolling is therefore written as 00:00.
     */
    private void clampTimes() {
        if (hour1 == -1) {
            hour1 = 0;
        }
        if (minute1 == -1) {
            minute1 = 0;
        }
        if (hour2 == -1) {
            hour2 = 0;
        }
        if (minute2 == -1) {
            minute2 = 0;
        }
    }

    private void fillWheels() {
        List<String> hours = new ArrayList<>();
        // Values below 10 get a leading zero, so every hour label has two digits, from "00" to
        // "23".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }
        }

        List<String> minutes = new ArrayList<>();
        // Minutes are built the same way, from "00" to "59".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }
        }

        wheelView1.setAdapter(new ArrayWheelAdapter<String>(hours));
        wheelView2.setAdapter(new ArrayWheelAdapter<String>(minutes));

        hour1 = mMatchLiveTimeBean.getStartTimeHours();
        minute1 = mMatchLiveTimeBean.getStartTimeMin();
        hour2 = mMatchLiveTimeBean.getEndTimeHours();
        minute2 = mMatchLiveTimeBean.getEndTimeMin();

        tvTitle.setText(mType == 0 ? "开始时间" : "结束时间");
        // Scrolls the wheels to the edited side's stored time. A stored value can be used directly
        // as the wheel index because each list starts at 0 and steps by 1.
        setCurrentTimes(mMatchLiveTimeBean.getType() == 0 ? hour1 : hour2, mMatchLiveTimeBean.getType() == 0 ? minute1 : minute2);
        clampTimes();
    }

    private void setCurrentTimes(int hours, int minutes) {
        wheelView1.setCurrentItem(hours);
        wheelView2.setCurrentItem(minutes);
    }

    /**
     * Gets the same bean that was passed to show, with only the edited side changed, and only
     * after the order check passes.
     */
    public interface TimeSelectListener {
        void onConfirm(MatchLiveTimeBean matchLiveTimeBean);
    }

}
