/*
 * Bottom sheet with a wheel for choosing a whole-number percentage from 0 to maxCommission.
 * onCreate() builds the list of values and shows each with a % suffix in a non-cyclic WheelView.
 * It starts the wheel on the caller's commission and keeps the commission field in step as the
 * wheel moves. Confirm passes the current value to the callback, if one is set, and dismisses;
 * cancel only dismisses.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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

public class MatchCommissionPop extends BottomPopupView implements View.OnClickListener {
    public CommissionCallback callback;
    /**
     * Holds the starting value, then the wheel's latest pick. Its value at confirm time is what
     * the callback gets.
     */
    public int commission;
    public WheelView wheelView;
    public String title;
    public int maxCommission;


    public MatchCommissionPop(@NonNull Context context, int commission, int maxCommission, String title, CommissionCallback callback) {
        super(context);
        this.commission = commission;
        this.maxCommission = maxCommission;
        this.callback = callback;
        this.title = title;
    }


    public static void show(Context context, int commission, int maxCommission, String title, CommissionCallback callback) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .borderRadius(DensityUtils.dp2px(context, 8))
                .asCustom(new MatchCommissionPop(context, commission, maxCommission, title, callback))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<Integer> numbers = buildNumberList();
        wheelView = findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        // The adapter's data stays Integer, and getItem() changes only the text shown, so the
        // value 15 appears as "15%".
        wheelView.setAdapter(new ArrayWheelAdapter(numbers) {
            @Override
            public Object getItem(int index) {
                return numbers.get(index) + "%";
            }
        });
        // Each value in the list equals its own index, so a commission within 0..maxCommission
        // selects itself. Outside that range indexOf() gives -1.
        wheelView.setCurrentItem(numbers.indexOf(commission));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only a wheel move updates commission, so confirming without scrolling returns
                // the value passed to show().
                commission = numbers.get(index);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(title);
    }

    /**
     * Yields maxCommission + 1 entries in ascending order: a max of 3 gives [0, 1, 2, 3]. When
     * maxCommission is 0 or less, the loop is skipped and the list holds only maxCommission.
     */
    public List<Integer> buildNumberList() {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < maxCommission; i++) {
            numbers.add(i);
        }
        numbers.add(maxCommission);
        return numbers;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (null != callback) {
                    callback.onCommissionSelected(commission);
                }
                dismiss();
                break;
        }
    }

    /**
     * The callback is read when confirm is clicked, so replacing it any time before then takes
     * effect.
     */
    public void setCallback(CommissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_commission_match;
    }

    public interface CommissionCallback {
        public void onCommissionSelected(int value);
    }
}
