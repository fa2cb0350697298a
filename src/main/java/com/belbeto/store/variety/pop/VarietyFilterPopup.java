/*
 * Dropdown list of filter options anchored under a target view with a partial shadow. In onCreate
 * the caller's list goes to a VarietyFilterAdapter. Clicking an unselected option clears every
 * flag in that list, selects the clicked one, refreshes the rows, reports to the listener and
 * closes the popup. Selection state thus lives on the caller's bean objects after dismissal.
 */
package com.belbeto.store.variety.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.belbeto.store.R;
import com.belbeto.store.variety.adapter.VarietyFilterAdapter;
import com.belbeto.store.variety.bean.VarietyFilterBean;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class VarietyFilterPopup extends PartShadowPopupView {
    /**
     * The list the caller passed in, not a copy, so flag changes made on click are visible to the
     * caller.
     */
    private List<VarietyFilterBean> dataList;
    private VarietyFilterAdapter adapter;
    private OnFilterSelectedListener listener;
    private RecyclerView recyclerView;

    public VarietyFilterPopup(@NonNull Context context, List<VarietyFilterBean> data, OnFilterSelectedListener listener) {
        super(context);
        this.listener = listener;
        this.dataList = data;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VarietyFilterBean data = (VarietyFilterBean) adapter.getItem(position);
        // Clicking the option already selected does nothing: no refresh, no callback, and the
        // popup stays open.
        if (data.isSelected) return;
        for (VarietyFilterBean bean : dataList) {
            bean.isSelected = false;
        }
        // All flags were just cleared, so this sets the clicked option to true.
        data.isSelected = !data.isSelected;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSelected(position, dataList);
        }
        dismiss();
    }

    public static void show(Context context, List<VarietyFilterBean> data, View target, OnFilterSelectedListener listener) {
        new XPopup.Builder(context)
                .atView(target)
                .asCustom(new VarietyFilterPopup(context, data, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycleView);
        // The adapter starts empty and receives dataList only after it is attached to the
        // RecyclerView.
        adapter = new VarietyFilterAdapter(new ArrayList<>());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(dataList);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_variety_live_filter;
    }


    /**
     * Receives the clicked position and the whole list carrying the new flags.
     */
    public interface OnFilterSelectedListener {
        void onSelected(int position, List<VarietyFilterBean> dataList);
    }
}
