/*
 * Lets the user pick a whole-number percentage from a list shown on a wheel in a bottom popup, and
 * reports it through CommissionSelectListener. The wheel starts at the entry equal to selectValue.
 * The title is replaced only when a non-empty one is given. Confirm passes the list element at the
 * current wheel position, then dismisses the popup.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 提成设置 百分比
 */
public class OrderCommissionSetPopup extends BottomPopupView {

    private WheelView wheelView;
    /**
     * Supplies both the "%" labels and the ints handed back, matched by wheel index.
     */
    private List<Integer> percentList;
    /**
     * The value to preselect; each int entry is widened to long for the comparison.
     */
    private long selectValue;
    private String title;
    private TextView titleView;

    private CommissionSelectListener listener;

    /**
     * Unlike the other popups here, the title comes before the context in this constructor and in
     * show.
     */
    public OrderCommissionSetPopup(String title, @NonNull Context context, long selectValue, List<Integer> percentList, CommissionSelectListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.percentList = percentList;
        this.selectValue = selectValue;
    }

    private void initWheel() {
        wheelView = findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(6);
        wheelView.isCenterLabel(false);
        wheelView.setTextSize(16);
        wheelView.setDividerColor(getContext().getResources().getColor(R.color.color_f5f5f5));
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.color_333333));
        wheelView.setTextColorOut(getContext().getResources().getColor(R.color.color_999999));
        wheelView.setAlphaGradient(true);
        wheelView.setLineSpacingMultiplier(3.3f);


        List<String> strings = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < percentList.size(); i++) {
            int value = percentList.get(i);
            strings.add(value + "%");
            // For the list [5, 10, 15] with selectValue 15, index becomes 2. With no match the
            // wheel starts at 0; with duplicate matches the last one wins.
            if (value == selectValue) {
                index = i;
            }
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(strings);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(index);
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    private void onCancelClick(View v) {
        dismissPopup();
    }

    private void dismissPopup() {
        dismiss();
    }

    private void confirmSelection() {
        if (this.listener != null) {
            // Returns the int from the list, not its "%" label.
            int percent = percentList.get(wheelView.getCurrentItem());
            this.listener.onPercentSelected(percent);
        }
        this.dismiss();
    }

    public static void show(String title, Context context, long selectValue, List<Integer> percentList, CommissionSelectListener listener) {
        new XPopup.Builder(context)
                .hasShadowBg(true).isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .autoFocusEditText(false)
                .asCustom(new OrderCommissionSetPopup(title, context, selectValue, percentList, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initWheel();
        titleView = findViewById(R.id.tv_title);
        // A null or empty title leaves whatever text the layout already gives this view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        findViewById(R.id.tv_confirm).setOnClickListener((v -> onConfirmClick(v)));
        findViewById(R.id.tv_cancel).setOnClickListener((v -> onCancelClick(v)));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_order_commission_set;
    }

    /**
     * Receives the chosen percentage as a plain int, such as 10 for the label "10%".
     */
    public interface CommissionSelectListener {
        void onPercentSelected(int percent);
    }
}
