/*
 * Lists the markets the merchant has settled into, using the same presenter as the franchisee
 * screen. initListeners starts a single load, and its result arrives as request 1 in
 * onRemoteDataCallBack, where the raw list replaces the adapter's contents. Every DeliveryFeeView
 * callback is implemented empty, so fee, summary, status and failure results have no effect on
 * this screen.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.FranVendorManageAdapter2;
import com.belbeto.store.manage.entity.DeliveryServiceFeeBean;
import com.belbeto.store.manage.entity.VendorManageInfo;
import com.belbeto.store.manage.view.presenter.FranchiseeVendorManagePresenter;
import com.belbeto.store.network.ListEty;

import store.manage.view.DeliveryFeeView;

import java.util.List;

/**
 * 经营区域管理
 */

public class FranchiseeVendorManageActivity2 extends StatusBarAct implements DeliveryFeeView {

    private FranchiseeVendorManagePresenter presenter;

    private FranVendorManageAdapter2 adapter;

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onRemoteDataCallBack(int requesId, Object object) {
        // Only request 1 is handled; its list replaces whatever the adapter held, and any other
        // request id is ignored.
        if (requesId == 1) {
            List data = ((ListEty) object).getData();
            adapter.setList(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_franchiss_2;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new FranchiseeVendorManagePresenter(this, lifecycleProvider, this);
        initRecyclerView();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("经营区域管理");
        presenter.loadSettledMerchantJoinMartList();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FranVendorManageAdapter2(100);
        recyclerView.setAdapter(adapter);
        // Shown while the adapter's list is empty, either before the load returns or when nothing
        // has been settled.
        adapter.setEmptyImageAndText(R.drawable.img_empty_vendor, "暂无入驻的菜市场");
    }

    /**
     * This screen shows only the market list, so the view callbacks it inherits do nothing here.
     */
    @Override
    public void showServiceFee(DeliveryServiceFeeBean data) {

    }

    @Override
    public void showVendorManage(VendorManageInfo data) {

    }

    @Override
    public void onStatusChanged(int newStatus) {

    }

    @Override
    public void onLoadFail(String errmsg) {

    }

    @Override
    public void onSaveFail(String errmsg) {

    }

    @Override
    public void onDeleteFail(String errmsg) {

    }
}
