/*
 * Bottom dialog where the user picks a business start and end time on four wheels: start hour,
 * start minute, end hour and end minute. initViews fills the wheels with two-digit labels and
 * places them at the indices held in the fields. On confirm, onClick stores the new indices,
 * checks the hours and hands "HH:mm" strings to the listener registered through addOnListener. The
 * four index fields keep the last confirmed times on the instance, starting at 06:30 and 22:00.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import app.toast.BaseDialog;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class BusinessTimeDialog extends BaseDialog implements View.OnClickListener {

    public static BusinessTimeDialog newInstance() {
        return new BusinessTimeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_business_time;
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
    public void initViews(View v) {
        v.findViewById(R.id.btn_sure).setOnClickListener(this);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        wheelView1 = v.findViewById(R.id.wheelview1);
        wheelView2 = v.findViewById(R.id.wheelview2);
        wheelView3 = v.findViewById(R.id.wheelview3);
        wheelView4 = v.findViewById(R.id.wheelview4);
        // These positions are indices into the label lists built below, so index 6 shows "06".
        wheelView1.setCurrentItem(sHour);
        wheelView2.setCurrentItem(sMint);
        wheelView3.setCurrentItem(eHour);
        wheelView4.setCurrentItem(eMint);
        wheelView1.setCyclic(false);
        wheelView2.setCyclic(false);
        wheelView3.setCyclic(false);
        wheelView4.setCyclic(false);
        List<String> hour = new ArrayList<>();
        // Numbers under 10 get a leading zero so every label has two digits, e.g. 7 becomes "07".
        // This text is what the listener later receives.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hour.add("0" + i);
            } else {
                hour.add(String.valueOf(i));
            }
        }
        List<String> mint = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mint.add("0" + i);
            } else {
                mint.add(String.valueOf(i));
            }
        }
        wheelView1.setAdapter(new ArrayWheelAdapter<>(hour));
        wheelView2.setAdapter(new ArrayWheelAdapter<>(mint));
        wheelView3.setAdapter(new ArrayWheelAdapter<>(hour));
        wheelView4.setAdapter(new ArrayWheelAdapter<>(mint));
    }

    private WheelView wheelView1;
    private WheelView wheelView2;
    private WheelView wheelView3;
    private WheelView wheelView4;
    /**
     * The labels start at 00, so each stored index equals the hour or minute it shows.
     */
    private int sHour = 6;
    private int sMint = 30;
    private int eHour = 22;
    private int eMint = 0;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_sure) {
            sHour = wheelView1.getCurrentItem();
            sMint = wheelView2.getCurrentItem();
            eHour = wheelView3.getCurrentItem();
            eMint = wheelView4.getCurrentItem();
            // Each stored index is turned back into its two-digit text. The minute list runs from
            // 00 to 59, so any hour index from 0 to 23 yields the same text as the hour list.
            String sHour = (String) wheelView4.getAdapter().getItem(this.sHour);
            String sMint = (String) wheelView4.getAdapter().getItem(this.sMint);
            String eHour = (String) wheelView4.getAdapter().getItem(this.eHour);
            String eMint = (String) wheelView4.getAdapter().getItem(this.eMint);
            // Only the hours are compared, and the check is skipped when either hour is 00, so
            // 23:00 to 00:30 passes. Both 10:00 to 09:00 and 10:00 to 10:45 are rejected with a
            // toast, and the dialog stays open.
            if (!TextUtils.equals(sHour, "00") && !TextUtils.equals(eHour, "00")) {
                if (Integer.parseInt(sHour) >= Integer.parseInt(eHour)) {
                    ToastUtils2.show(context, "开始时间不能大于结束时间", 2);
                    return;
                }
            }
            // Without a listener the times are saved in the fields but not sent anywhere, and the
            // dialog still closes.
            if (listener != null) {
                listener.click(sHour + ":" + sMint, eHour + ":" + eMint);
            }
            dismiss();
        } else if (i == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    private OnDialogClickListener listener;

    public void addOnListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void click(String start, String end);
    }
}
