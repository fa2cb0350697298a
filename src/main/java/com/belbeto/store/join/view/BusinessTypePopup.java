/*
 * Shows a bottom sheet with a two-column grid of SortBean choices and a cancel button. Tapping a
 * choice marks it selected in the adapter, passes it to the callback and closes the sheet. The
 * list given to the constructor is both the grid's data and the list that setSelectedItem searches
 * by flag. The adapter is created on first use, so both paths share one instance whichever runs
 * first.
 */
package com.belbeto.store.join.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.SortBean;
import com.belbeto.store.join.adapter.BusinessTypeAdapter;

import e.w.a.callback.SuccessCallback;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class BusinessTypePopup extends BottomPopupView {
    private SuccessCallback<SortBean> listener;
    private BusinessTypeAdapter adapter;
    private List<SortBean> items;
    private RecyclerView recyclerView;


    public BusinessTypePopup(@NonNull Context context, List<SortBean> items, SuccessCallback<SortBean> listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    /**
     * The popup is built with a shadowed background and is not destroyed on dismiss, so the
     * returned instance can be shown again. asCustom hands back the view it was given, which is
     * why the cast to BusinessTypePopup holds.
     */
    public static BusinessTypePopup createPopup(@NonNull Context context, List<SortBean> items, SuccessCallback<SortBean> listener) {
        BusinessTypePopup popup = (BusinessTypePopup) new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .asCustom(new BusinessTypePopup(context, items, listener));
        return popup;
    }

    /**
     * Lazily creates the one adapter that onCreate, the click handler and setSelectedItem all use.
     */
    private BusinessTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BusinessTypeAdapter();
        }
        return adapter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(getAdapter());
        getAdapter().setNewInstance(items);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        // The tapped position indexes the adapter's data, which is the items list set just above.
        getAdapter().setOnItemClickListener((adapter, view, i) -> {
            SortBean item = getAdapter().getData().get(i);
            setSelectedItem(item.getFlag());
            if (listener != null) {
                listener.onSuccess(item);
            }
            dismiss();
        });
    }

    /**
     * Finds the first item whose flag equals the given one and stores its index as the adapter's
     * selectedPosition. TextUtils.equals treats two nulls as equal. For flags [a, b, c] and flag
     * b, selectedPosition becomes 1. If nothing matches, the previous selection stays and the grid
     * is only redrawn. With a null list it returns before redrawing.
     */
    public void setSelectedItem(String flag) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            SortBean item = items.get(i);
            if (TextUtils.equals(item.getFlag(), flag)) {
                getAdapter().selectedPosition = i;
                break;
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_business_type;
    }
}
