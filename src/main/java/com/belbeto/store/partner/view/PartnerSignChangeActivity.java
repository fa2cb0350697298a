/*
 * Paged list of partner shops to re-sign with, with single selection and a text search. initData
 * loads the first page. Load-more fetches further pages with the current search text, and a search
 * resets to page 1 and clears the selection. Picking a row enables btn_sign, which opens the
 * signing page for that row's partner id.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.adapter.PartnerSignChangeAdapter;
import com.belbeto.store.partner.bean.PartnerShopBean;

public class PartnerSignChangeActivity extends StatusBarAct implements IPresenterListener, OnLoadMoreListener {
    private PartnerPresenter presenter;
    private PartnerSignChangeAdapter adapter;
    /**
     * -1 means nothing is selected. The item click and search handlers enable btn_sign exactly
     * when a row is selected.
     */
    private int selectedPosition = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PartnerSignChangeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_change;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new PartnerPresenter(context, lifecycle, this);
        setOnClickViews(R.id.btn_sign, R.id.tv_search);
        initRecycler();
    }

    @Override
    public void initData() {
        setToolbarTitle("改签合作商");
        loadPartners(false, "", this);
    }

    private void initRecycler() {
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PartnerSignChangeAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setEmptyContent(R.layout.empty_search_anchor, R.drawable.ic_empty_all, "暂无数据");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The previous row is unmarked first, so tapping the same row deselects it. With
                // row 3 selected, tapping 3 gives -1, and tapping 5 unmarks 3 and marks 5.
                if (selectedPosition != -1) {
                    PartnerSignChangeActivity.this.toggleSelected(selectedPosition);
                }
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    PartnerSignChangeActivity.this.toggleSelected(position);
                    selectedPosition = position;
                }
                setViewEnabled(R.id.btn_sign, selectedPosition != -1);
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_sign) {
            // This reads the selected row and relies on btn_sign being enabled only while a row is
            // selected.
            PartnerSignToActivity.start(getContext(), adapter.getItem(selectedPosition).getPartnerId(), 3, 2);
        }
        if (v.getId() == R.id.tv_search) {
            // The selection is cleared before reloading so that no stale position refers to a row
            // of the new results.
            setViewEnabled(R.id.btn_sign, false);
            if (selectedPosition != -1) {
                toggleSelected(selectedPosition);
                selectedPosition = -1;
            }
            loadPartners(true, getViewText(R.id.et_search), this);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more passes null for the context argument, where the first load and searches pass
        // this activity.
        loadPartners(false, getViewText(R.id.et_search), null);
    }

    private void loadPartners(boolean isSearch, String query, Context context) {
        if (isSearch) {
            // Only a search resets the page index; other loads use whatever index the adapter
            // holds.
            adapter.setPageIndex(1);
        }
        presenter.fetchReissuePage(adapter.getPageIndex(), query, context);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        CommonPage page = (CommonPage) object;
        // Every callback is read as a CommonPage, whatever its what value.
        adapter.setPageData(page.getList(), page.isHasNextPage(), 4);
    }

    private void toggleSelected(int position) {
        PartnerShopBean shopBean = adapter.getItem(position);
        // The selected flag lives on the bean itself, and notifyItemChanged redraws only that row.
        shopBean.setSelected(!shopBean.isSelected());
        adapter.notifyItemChanged(position);
    }
}
