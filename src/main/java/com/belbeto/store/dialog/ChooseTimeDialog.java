/*
 * Shows a bottom dialog with four wheels for picking a start and an end time of day as two-digit
 * hour and minute labels, and returns both as "HH:mm" strings. Initial times are split into hour
 * and minute parts by getDefault, either in the two-argument constructor or again in onCreate from
 * the arguments Bundle. initWheelView then fills the wheels from one shared label list and
 * preselects those parts. On confirm, the end must fall strictly after the start; otherwise a
 * toast is shown and the dialog stays open.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import app.util.DecimalUtils;
import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import com.vallevan.baselib.tools.DpSpUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeDialog extends BaseDialog implements View.OnClickListener {

    TextView tvCancel;
    TextView tvSure;
    WheelView wvStartTimeHour;
    WheelView wvStartTimeMin;
    WheelView wvEndTimeHour;
    WheelView wvEndTimeMin;
    private OnCheckDialogCallback mListener;

    /**
     * Raw "HH:mm" strings passed in, and the hour and minute parts split from them; the parts stay
     * empty when a string is empty or has no colon.
     */
    private String currStart = "";
    private String currStartHour = "";
    private String currStartMinute = "";
    private String currEnd = "";
    private String currEndHour = "";
    private String currEndMinute = "";

    private static final String ARG_CURR_START = "currStart";
    private static final String ARG_CURR_END = "currEnd";

    /**
     * Shared labels "00" to "59", where each label's index equals its numeric value; both hour
     * wheels use only the first 24 labels, and onClick turns wheel indexes back into text through
     * this list.
     */
    final List<String> mOptionsItems = new ArrayList<>();

    public ChooseTimeDialog() {
    }


    public ChooseTimeDialog(String currStart, String currEnd) {
        this.currEnd = currEnd;
        this.currStart = currStart;
        getDefault();
    }

    /**
     * Splits each stored time at the colon, so "09:30" gives hour "09" and minute "30". Empty
     * input or input without a colon resets both parts to empty strings, which later skips
     * preselection.
     */
    private void getDefault() {
        if (!TextUtils.isEmpty(currStart) && currStart.contains(":")) {
            String[] split = currStart.split(":");
            this.currStartHour = split[0];
            this.currStartMinute = split[1];
        } else {
            this.currStartHour = "";
            this.currStartMinute = "";
        }

        if (!TextUtils.isEmpty(currEnd) && currEnd.contains(":")) {
            String[] split = currEnd.split(":");
            this.currEndHour = split[0];
            this.currEndMinute = split[1];
        } else {
            this.currEndHour = "";
            this.currEndMinute = "";
        }
    }


    /**
     * Both times are kept in the arguments Bundle, so they survive re-creation of the dialog.
     */
    public static ChooseTimeDialog newInstance(String currStart, String currEnd) {
        Bundle args = new Bundle();
        args.putString(ARG_CURR_START, currStart);
        args.putString(ARG_CURR_END, currEnd);
        ChooseTimeDialog fragment = new ChooseTimeDialog(currStart, currEnd);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Both keys must be present, so arguments holding only one time leave the values the
        // constructor already parsed.
        if (args != null && args.containsKey(ARG_CURR_START) && args.containsKey(ARG_CURR_END)) {
            this.currStart = args.getString(ARG_CURR_START);
            this.currEnd = args.getString(ARG_CURR_END);
            getDefault();
        }
    }

    @Override
    public int getWindowHeight() {
        // Fixed 257 dp height, converted to pixels for the current screen density.
        return DpSpUtils.dip2px(context, 257);
    }

    @Override
    public void initViews(View v) {
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvSure = v.findViewById(R.id.tv_sure);
        wvStartTimeHour = v.findViewById(R.id.wv_start_time_hour);
        wvStartTimeMin = v.findViewById(R.id.wv_start_time_min);
        wvEndTimeHour = v.findViewById(R.id.wv_end_time_hour);
        wvEndTimeMin = v.findViewById(R.id.wv_end_time_min);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        initWheelView();
    }

    private void initWheelView() {
        wvStartTimeHour.setCyclic(false);
        wvStartTimeMin.setCyclic(false);
        wvEndTimeHour.setCyclic(false);
        wvEndTimeMin.setCyclic(false);

        wvStartTimeHour.setItemsVisibleCount(3);
        wvStartTimeMin.setItemsVisibleCount(3);
        wvEndTimeHour.setItemsVisibleCount(3);
        wvEndTimeMin.setItemsVisibleCount(3);

        // Pads single digits with a leading zero, so index 7 becomes "07"; this keeps labels and
        // returned times two digits wide.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mOptionsItems.add("0" + i);
            } else {
                mOptionsItems.add("" + i);
            }
        }
        wvStartTimeHour.setAdapter(new ArrayWheelAdapter(mOptionsItems.subList(0, 24)));
        wvStartTimeMin.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        wvEndTimeHour.setAdapter(new ArrayWheelAdapter(mOptionsItems.subList(0, 24)));
        wvEndTimeMin.setAdapter(new ArrayWheelAdapter(mOptionsItems));

        // Preselection needs both times non-empty; each parsed number is used directly as a wheel
        // index, so hour "09" selects index 9, whose label is "09".
        if (!TextUtils.isEmpty(currStart) && !TextUtils.isEmpty(currEnd)) {
            wvStartTimeHour.setCurrentItem(DecimalUtils.getInstance().parseInt(this.currStartHour));
            wvStartTimeMin.setCurrentItem(DecimalUtils.getInstance().parseInt(this.currStartMinute));
            wvEndTimeHour.setCurrentItem(DecimalUtils.getInstance().parseInt(this.currEndHour));
            wvEndTimeMin.setCurrentItem(DecimalUtils.getInstance().parseInt(this.currEndMinute));
        }
    }

    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        this.mListener = listener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_time;
    }

    @Override
    public float getWidthRatio() {
        return 0;
    }


    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnCheckDialogCallback {
        void onClickSure(String currStart, String currEnd);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Compares wheel indexes, which equal the hour and minute values. A later start
                // hour is rejected at once; with equal hours the start minute must be lower. So
                // 10:30 to 10:30 is rejected, and 10:30 to 11:00 passes.
                if (wvStartTimeHour.getCurrentItem() > wvEndTimeHour.getCurrentItem()) {
                    ToastUtils2.show(getContext(), "时间选择有误", 2);
                    return;
                }

                if (wvStartTimeHour.getCurrentItem() == wvEndTimeHour.getCurrentItem() && wvStartTimeMin.getCurrentItem() >= wvEndTimeMin.getCurrentItem()) {
                    ToastUtils2.show(getContext(), "时间选择有误", 2);
                    return;
                }


                // Rebuilds each time from the label list, so hour index 8 and minute index 5 give
                // "08:05". Hour indexes stay below 24, which keeps them inside the list.
                String currStart = mOptionsItems.get(wvStartTimeHour.getCurrentItem()) + ":" + mOptionsItems.get(wvStartTimeMin.getCurrentItem());
                String currEnd = mOptionsItems.get(wvEndTimeHour.getCurrentItem()) + ":" + mOptionsItems.get(wvEndTimeMin.getCurrentItem());
                if (mListener != null) {
                    mListener.onClickSure(currStart, currEnd);
                }
                // Dismisses after the callback, whether or not a listener is set.
                dismiss();

                break;

            default:
                break;
        }
    }
}
