/*
 * Bottom picker for a commission percentage. getPercentOptions builds the choices in steps of 5 up
 * to maxCommission, and onCreate shows them on a non-cyclic wheel with the current value
 * preselected; the wheel updates commission on each selection. Confirm passes the last selected
 * percentage to CommissionCallback, and cancel just closes.
 */
package com.belbeto.store.manage.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import app.util.DensityUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class CommissionPop extends BottomPopupView implements View.OnClickListener {

    public CommissionCallback callback;
    public int commission;
    public int maxCommission;
    public WheelView wheelView;

    public CommissionPop(@NonNull Context context,int commission,int maxCommission, CommissionCallback callback) {
        super(context);
        this.commission = commission;
        this.maxCommission = maxCommission;
        this.callback = callback;
    }

    public static void show(Context context, int commission,int maxCommission, CommissionCallback callback) {

        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .borderRadius(DensityUtils.dp2px(context, 8))
                .asCustom(new CommissionPop(context,commission,maxCommission,callback))
                .show();
    }

    /**
     * Counts from 0 in steps of 5 while below the cap, then always appends the cap itself. A cap
     * of 30 gives 0,5,...,30, a cap of 12 gives 0,5,10,12, and a cap of 0 or less yields only the
     * cap.
     */
    public List<Integer> getPercentOptions() {
        List<Integer> options = new ArrayList<>();
        for (int i = 0; i < maxCommission; i += 5) {
            options.add(i);
        }
        options.add(maxCommission);
        return options;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<Integer> options = getPercentOptions();
        wheelView = findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(options) {
            @Override
            public Object getItem(int index) {
                return String.valueOf(options.get(index)) + "%";
            }
        });
        // A positive incoming value is divided by 100 with integer division before lookup, so 1500
        // becomes 15 and selects index 3. indexOf returns -1 when the result is not among the
        // options.
        if(commission>0){
            commission = commission/100;
        }
        wheelView.setCurrentItem(options.indexOf(commission));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                commission = options.get(index);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_commission;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // commission holds the wheel choice if the user scrolled; otherwise it holds the value
            // computed in onCreate.
            if(callback!=null)
                callback.onCommissionConfirmed(commission);
            dismiss();
        }
    }

    public void setCallback(CommissionCallback callback) {
        this.callback = callback;
    }

    public interface CommissionCallback {
        void onCommissionConfirmed(int percentage);
    }
}
