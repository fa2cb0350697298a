/*
 * Shows totals and a paged list of coupons for the invite campaign, plus an entry to its settings
 * screen. initListeners creates the presenter and fires three loads: the statistics, the settings
 * for coupon type 4 and the first page of coupons. The settings result only decides whether the
 * rule entry stays visible. The list requests take their page number and size from the adapter;
 * pull-to-refresh resets the adapter to page 1 first, and load-more requests whatever page index
 * the adapter currently holds.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.InvitedCouponAdapter;
import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.InvitedCouponStatistic;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.ShopIdListDto;
import com.belbeto.store.manage.view.presenter.InvitedCouponPresenter;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.account.AppSession;
import store.manage.view.InvitedCouponView;
import app.util.AppUtils;
import app.util.DecimalUtils;

public class InvitedCouponActivity extends StatusBarAct implements InvitedCouponView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private CustomSwipeRefresh refreshLayout;
    private InvitedCouponAdapter adapter;
    private InvitedCouponPresenter presenter;

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_invited_coupon;
    }

    /**
     * Caps the display at four digits. For example, 9999 shows as "9999" and 10000 or more shows
     * as "9999+".
     */
    private String formatCount(int value) {
        if (value >= 10000) {
            return "9999+";
        }
        return "" + value;
    }

    // large amounts are divided by 1000000 and shown with the 万 suffix
    private String formatMoney(String value) {
        // The threshold is 1000000 in the same units as the input. For example, "999999" goes
        // through fenToYuan, while "1000000" and above take the 万 branch, rounded to two decimal
        // places.
        if (DecimalUtils.getInstance().isLessThan(value, "1000000")) {
            return DecimalUtils.getInstance().fenToYuan(value);
        }
        return DecimalUtils.getInstance().divideScaled(value, "1000000", 2) + "万";
    }

    @Override
    public void showInvitedError(String errorMsg) {
    }

    @Override
    public void showInvitedStatistic(InvitedCouponStatistic entity) {
        // All three counts share the same four-digit cap; only the money total uses the 万
        // formatting.
        setViewText(R.id.tv_data1, formatCount(entity.getTotalCustomersNum()));
        setViewText(R.id.tv_data2, formatCount(entity.getTotalReceivedNum()));
        setViewText(R.id.tv_data3, formatCount(entity.getTotalUseNum()));
        setViewText(R.id.tv_data4, formatMoney(entity.getTotalIncomeMoney()));
    }

    @Override
    public void showCouponError(String errorMsg) {
        // If the type 4 settings can't be loaded, the rule entry is hidden, so the settings screen
        // is never opened without data.
        setViewVisibility(R.id.tv_rule, View.GONE);
    }

    /**
     * A successful load leaves the rule entry as the layout defines it.
     */
    @Override
    public void showCouponSettings(CouponSettingsInfo info) {
    }

    @Override
    public void initListeners() {
        presenter = new InvitedCouponPresenter(this, lifecycle, this);
        presenter.loadInvitedStatistic();
        // Type 4 matches the type that onRuleClick passes to the settings screen.
        presenter.loadCouponSettings(4);
        // Reads the page number and size from the adapter, so initRecycler must already have built
        // the adapter.
        requestCouponList();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_rule), v -> onRuleClick(v));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("拉新优惠券");
        refreshLayout = findViewById(R.id.refreshView);
        refreshLayout.setRefreshOffset(0, 200);
        refreshLayout.setOnRefreshListener(this);
        initRecycler();
    }

    private void initRecycler() {
        RecyclerView mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitedCouponAdapter(10);
        // Load-more callbacks from the adapter arrive at onLoadMore below.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyImageAndText(R.drawable.img_empty_vendor, "暂无数据");
    }

    private void onRuleClick(View v) {
        Intent intent = new Intent(this, InviteOprSettingsActivity.class);
        // Passing type 4 makes the settings screen show its group_invite views.
        intent.putExtra("COUPON_TYPE", 4);
        startActivity(intent);
    }

    @Override
    public void showCouponList(PaginationData<CouponListBean> page) {
        // Clears the refresh spinner for both refreshed and load-more pages.
        refreshLayout.setRefreshing(false);
        // Hands the rows and the hasNextPage flag to the adapter. notifyDataSetChanged then
        // redraws the whole list.
        adapter.setPageData(page.getList(), page.isHasNextPage(), 3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showListError(String msg) {

    }

    private void requestCouponList() {
        ShopIdListDto dto = new ShopIdListDto();
        // Page number and size come from the adapter, so the request always matches the adapter's
        // paging state.
        dto.setPageNum(adapter.getPageIndex());
        dto.setPageSize(adapter.getPageSize());
        dto.setShopId(AppSession.getInstance().getShopId());
        presenter.loadInvitedCoupons(dto);
    }

    @Override
    public void onLoadMore() {
        requestCouponList();
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared immediately rather than when the response arrives. The old rows
        // stay on screen until showCouponList replaces them.
        refreshLayout.setRefreshing(false);
        adapter.setPageIndex(1);
        requestCouponList();
    }
}
