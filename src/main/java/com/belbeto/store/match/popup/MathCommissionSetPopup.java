/*
 * Lets the user pick one value from a list of numbers, shown as percentages on a wheel in a bottom
 * popup. The wheel starts at the entry whose numeric value equals the value passed in. Confirm
 * passes the list element at the current wheel position, unchanged, to the optional callback, then
 * dismisses the popup.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.lxj.xpopup.XPopup;
import e.w.a.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 提成设置 百分比
 */
public class MathCommissionSetPopup<T extends Number> extends BottomPopupView {

    /**
     * Percentage wheel. Values are shown as "N%", but the listener receives the plain number
     * (whole percents, or the partner share ratio's tenths as Doubles).
     */
    private WheelView wheelView;
    /**
     * Supplies both the wheel labels and the values handed back, matched by wheel index.
     */
    private List<T> percentList;
    /**
     * The value to preselect. It is compared to each entry's doubleValue() with ==, so an Integer
     * 10 matches 10.0.
     */
    private double value;
    private String title;

    private SuccessCallback<T> listener;

    public MathCommissionSetPopup(@NonNull Context context, String title, double value, List<T> percentList, SuccessCallback<T> listener) {
        super(context);
        this.listener = listener;
        this.percentList = percentList;
        this.value = value;
        this.title = title;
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


        // Each label is the number's own string form plus "%", so Integer 10 shows "10%" and
        // Double 0.5 shows "0.5%".
        List<String> strings = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < percentList.size(); i++) {
            T value = percentList.get(i);
            strings.add(value + "%");
            // For the list [5, 10, 15] with value 10.0, index becomes 1. If nothing matches, the
            // wheel stays at 0; if several entries match, the last one wins.
            if (value.doubleValue() == this.value) {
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
            // Returns the element itself rather than the label, so the "%" suffix never reaches
            // the callback.
            T percent = percentList.get(wheelView.getCurrentItem());
            this.listener.onSuccess(percent);
        }
        this.dismiss();
    }

    /**
     * The generic type is inferred from percentList and listener, so Integer and Double lists both
     * work without casts.
     */
    public static <T extends Number> void show(Context context, String title, double value, List<T> percentList, SuccessCallback<T> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(true).isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .autoFocusEditText(false)
                .asCustom(new MathCommissionSetPopup<>(context, title, value, percentList, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initWheel must run before any confirm, because confirmSelection reads wheelView.
        initWheel();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.tv_confirm).setOnClickListener((v -> onConfirmClick(v)));
        findViewById(R.id.tv_cancel).setOnClickListener((v -> onCancelClick(v)));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_commission_set;
    }
}
