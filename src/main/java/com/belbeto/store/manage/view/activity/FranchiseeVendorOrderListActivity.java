/*
 * Shows one vendor's orders in pages, opened from the franchisee screen with the vendor's id,
 * short name, order count and fee as intent extras. The summary line is built from those extras,
 * and loadOrders builds a request from the adapter's current page index, its page size and the
 * vendor id. Pull-to-refresh sets the page index back to 1 before loading, and load-more requests
 * the page the adapter currently holds. Results arrive in showOrderPage and errors in
 * showOrderError; both stop the refresh spinner.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.FranVendorOrderAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.VendorOrderBean;
import com.belbeto.store.manage.entity.dto.VendorOrderDto;
import com.belbeto.store.manage.view.presenter.FranchiseeVendorOrderListPresenter;
import com.belbeto.store.view.CustomSwipeRefresh;

import store.manage.view.VendorOrderView;
import app.util.AppUtils;
import app.util.DecimalUtils;

public class FranchiseeVendorOrderListActivity extends StatusBarAct implements VendorOrderView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private FranchiseeVendorOrderListPresenter presenter;
    private FranVendorOrderAdapter adapter;
    private CustomSwipeRefresh refreshView;
    /**
     * Replaced in initListeners by the "VendorShopId" extra, which getStringExtra returns as null
     * when it is missing.
     */
    private String merchantId = "";

    @Override
    public void onRemoteDataCallBack(int requestId, Object object) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_franchisee_vendor_order_list;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("订单列表");
        refreshView = findViewById(R.id.refreshView);
        refreshView.setRefreshOffset(0,200);
        refreshView.setOnRefreshListener(this);
        initRecyclerView();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FranVendorOrderAdapter(10);
        adapter.setEmptyImageAndText(R.drawable.img_empty_vendor_order, "暂无订单记录");
        // The adapter's load-more helper calls back into onLoadMore when the user scrolls to the
        // end of the list.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        // Both values default to 0 when the extras are missing; the fee is in cents and is
        // formatted as yuan for the summary line.
        int orderNumber = getIntent().getIntExtra("VendorOrderNum", 0);
        int deliveryFee = getIntent().getIntExtra("VendorOrderFee", 0);
        setViewText(R.id.tv_total_order_num, getString(R.string.vendor_manage_statistic, orderNumber, DecimalUtils.getInstance().centsToYuan(deliveryFee)));
        setViewText(R.id.tv_franchisee_name, AppUtils.orDash(getIntent().getStringExtra("VendorShopShort")));
        merchantId = getIntent().getStringExtra("VendorShopId");
        // The presenter is created here, after initViews, and the first page is requested at once.
        presenter = new FranchiseeVendorOrderListPresenter(this, lifecycleProvider, this);
        loadOrders();
    }

    @Override
    public void showOrderPage(PaginationData<VendorOrderBean> data) {
        refreshView.setRefreshing(false);
        // The has-next-page flag from the server tells the adapter whether to offer another
        // load-more.
        adapter.setPageData(data.getList(), data.isHasNextPage(), 4);
    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }

    @Override
    public void showOrderError(String error) {
        refreshView.setRefreshing(false);
        // Marks the load-more as failed so that the adapter can offer a retry, while the current
        // list stays as it is.
        adapter.getLoadMoreHelper().loadMoreFail();
    }

    @Override
    public void onRefresh() {
        // Guards against a refresh callback arriving before initRecyclerView has created the
        // adapter.
        if (adapter == null)
            return;
        adapter.setPageIndex(1);
        loadOrders();
    }

    private void loadOrders() {
        VendorOrderDto dto = new VendorOrderDto();
        // The page index is kept in the adapter, which lets refresh and load-more share this one
        // request builder.
        dto.setPageNum(adapter.getPageIndex());
        dto.setPageSize(adapter.getPageSize());
        dto.setMerchantId(merchantId);
        presenter.loadVendorOrders(dto);
    }
}
