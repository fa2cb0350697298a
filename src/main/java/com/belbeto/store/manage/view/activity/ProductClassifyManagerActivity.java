/*
 * Lists the shop's product categories for management. Once listeners are set up, a presenter is
 * created and asked to load the categories. The presenter answers through onRemoteDataCallBack
 * with code 1, and that list becomes the adapter's content. Tapping the tv_top child of a row only
 * shows a toast containing the row position.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.ProductClassifyManagerAdapter;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;

import java.util.List;

public class ProductClassifyManagerActivity extends StatusBarAct implements IPresenterListener, OnItemChildClickListener {
    private ProductClassifyManagerAdapter adapter;
    private ManagePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.act_product_classify_manager;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RecyclerView recycleView = findViewById(R.id.recycleView);
        adapter = new ProductClassifyManagerAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("管理分类");
        presenter = new ManagePresenter(this, lifecycle, this);
        // The presenter is given this activity as listener, so the result arrives in
        // onRemoteDataCallBack.
        presenter.loadCategories();
    }

    @Override
    public void onRemoteDataCallBack(int be, Object data) {
        switch (be) {
            case 1:
                // The ListEty payload is used as a raw List, so its element type is not checked
                // here.
                List catetories = ((ListEty) data).getData();
                adapter.setList(catetories);
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only child views with id tv_top are handled; clicks on other children do nothing.
        if (view.getId() == R.id.tv_top) {
            showToast("暂未置顶：" + position);
        }
    }
}
