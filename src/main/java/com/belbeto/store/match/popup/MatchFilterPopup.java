/*
 * Lists filter options in a dropdown that opens with a partial shadow from an anchor view. The
 * constructor writes the selection flags straight onto the caller's beans so that the adapter can
 * render the current choice. onCreate() fills a vertical RecyclerView from that same list and
 * routes taps to onItemSelected(). The tap path and the dismiss() override together give the
 * listener one onFilterSelected() call followed by one onDismiss() call per selection.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.adapter.MatchFilterAdapter;
import com.belbeto.store.match.entity.MatchFilterBean;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Part-shadow popup anchored to the given view that lists filters. Tapping one reports it and then
 * calls dismiss().
 */
public class MatchFilterPopup extends PartShadowPopupView {


    private FilterListener listener;
    private MatchFilterAdapter adapter;
    private List<MatchFilterBean> data;
    private RecyclerView recyclerView;
    private String selectedId;

    public MatchFilterPopup(@NonNull Context context, List<MatchFilterBean> data, String curId, FilterListener listener) {
        super(context);
        this.listener = listener;
        this.data = data;
        this.selectedId = curId;
        // Each bean whose id matches curId is marked and every other bean is cleared, which resets
        // flags left on these shared beans by an earlier showing. TextUtils.equals() treats two
        // nulls as equal, so a null curId marks the beans whose id is null.
        for (MatchFilterBean bean : data) {
            bean.isSelected = TextUtils.equals(bean.id, curId);
        }
    }

    /**
     * The tapped entry is reported before dismiss(), and the dismiss() override then also sends onDismiss.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // data.get(position) matches the tapped row because the adapter was filled from data in
        // the same order.
        if (listener != null)
            listener.onFilterSelected(data.get(position));
        dismiss();
    }

    public static void show(Context context, List<MatchFilterBean> data, View view, String curId, FilterListener listener) {
        new XPopup.Builder(context)
                .atView(view)
                .asCustom(new MatchFilterPopup(context, data, curId, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerview);
        // The adapter starts with an empty list and receives the entries through setList() once
        // the RecyclerView has its layout manager and adapter.
        adapter = new MatchFilterAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setList(data);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_filter;
    }

    /**
     * Every call to dismiss(), whether from an item tap or elsewhere, reports onDismiss after the super
     * call.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) listener.onDismiss();
    }

    public interface FilterListener {
        void onFilterSelected(MatchFilterBean data);

        void onDismiss();
    }
}
