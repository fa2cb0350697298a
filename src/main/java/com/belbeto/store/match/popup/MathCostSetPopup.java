/*
 * Lets the user enter a whole-number amount, by typing or by tapping one of the preset integers in
 * a four-column grid, and reports it as a Long. The text field starts with the value passed in.
 * Tapping a preset replaces the text, and confirm parses whatever the field holds at that moment.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.adapter.MatchCommissionFixedAdapter;

import com.lxj.xpopup.XPopup;
import e.w.a.callback.SuccessCallback;

import java.util.List;

/**
 * 提成设置 按金额
 */
public class MathCostSetPopup extends BottomPopupView {


    private EditText costEditText;
    private RecyclerView recyclerView;
    private MatchCommissionFixedAdapter adapter;

    /**
     * The preset amounts shown in the grid; the adapter receives this list through setNewInstance.
     */
    private List<Integer> fixedValues;
    /**
     * Initial amount written into the text field in onCreate.
     */
    private long value;

    private SuccessCallback<Long> listener;

    public MathCostSetPopup(@NonNull Context context, long value, List<Integer> fixedValues, SuccessCallback<Long> listener) {
        super(context);
        this.listener = listener;
        this.fixedValues = fixedValues;
        this.value = value;
    }

    private void initViews() {
        costEditText = findViewById(R.id.et_fixed);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // getAdapter() returns the same lazily created instance on every call, so the grid and the
        // click handler share one adapter.
        recyclerView.setAdapter(getAdapter());
        getAdapter().setNewInstance(fixedValues);
        getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the preset 50 sets the text to "50" and moves the cursor to position 2,
                // the end of the text.
                int data = (int) getAdapter().getData().get(position);
                costEditText.setText(String.valueOf(data));
                costEditText.setSelection(costEditText.getText().toString().trim().length());
            }
        });
    }

    private void onConfirmClick(View v) {
        submitValue();
    }

    private void onCancelClick(View v) {
        dismissPopup();
    }

    private void dismissPopup() {
        dismiss();
    }

    /**
     * The text is parsed as it stands. "12.5", an empty field or text with spaces all throw
     * NumberFormatException, so the callback receives 0. The popup is dismissed either way.
     */
    private void submitValue() {
        if (this.listener != null) {
            long value = 0;
            try {
                value = Long.parseLong(costEditText.getText().toString());
            } catch (NumberFormatException e) {
                // not a number: report 0
            }
            this.listener.onSuccess(value);
        }
        this.dismiss();
    }

    public static void show(Context context,long value, List<Integer> fixedValues, SuccessCallback<Long> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(true).isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .autoFocusEditText(false)
                .asCustom(new MathCostSetPopup(context, value, fixedValues, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initViews();
        findViewById(R.id.tv_confirm).setOnClickListener((v -> onConfirmClick(v)));
        findViewById(R.id.tv_cancel).setOnClickListener((v -> onCancelClick(v)));
        // Runs after initViews, because costEditText is only looked up there.
        costEditText.setText(String.valueOf(value));

    }

    /**
     * Creates the adapter on first use and returns that same instance afterwards.
     */
    public MatchCommissionFixedAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MatchCommissionFixedAdapter();
        }
        return adapter;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_cost_set;
    }
}
