/*
 * Shows new-user coupon statistics and a paged coupon list, using coupon type 3 both for the
 * settings request and for the settings screen it opens. initListeners creates
 * NewUserCouponPresenter and starts three requests, and their results come back through the
 * NewUserCouponView callbacks. Paging state lives in InvitedCouponAdapter: loadData reads its page
 * index and size, pull-to-refresh resets the index to 1, load-more uses the current index, and
 * showNewUserCoupons hands each page back to the adapter.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.InvitedCouponAdapter;
import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.NewUserStatistic;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.ShopIdListDto;
import com.belbeto.store.manage.view.presenter.NewUserCouponPresenter;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.account.AppSession;
import store.manage.view.NewUserCouponView;
import app.util.AppUtils;
import app.util.DecimalUtils;

public class NewUserCouponActivity extends StatusBarAct implements NewUserCouponView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private NewUserCouponPresenter presenter;
    private InvitedCouponAdapter adapter;
    private CustomSwipeRefresh swipeRefresh;

    /**
     * Caps the display width: 10000 or more shows as 9999+, so 12345 becomes 9999+ while 9999
     * stays 9999.
     */
    private String formatCount(int count) {
        if (count >= 10000) {
            return "9999+";
        }
        return count + "";
    }

    /**
     * Amounts arrive as strings in fen. Below 1000000 fen (ten thousand yuan) they are converted
     * to yuan; otherwise they are divided by 1000000 at scale 2 and given the 万 suffix, so 2500000
     * fen shows as about 2.5万.
     */
    private String formatMoney(String moneyInCents) {
        // 小于100万，按照元展示
        if (DecimalUtils.getInstance().isLessThan(moneyInCents, "1000000")) {
            return DecimalUtils.getInstance().fenToYuan(moneyInCents);
        }

        // 否则展示为XX万元形式
        return DecimalUtils.getInstance().divideScaled(moneyInCents, "1000000", 2) + "万";
    }


    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The page size of 10 is stored in the adapter and read back by loadData for every
        // request.
        adapter = new InvitedCouponAdapter(10);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyImageAndText(R.drawable.img_empty_vendor, "暂无数据");

    }

    private void openSettings(View v) {
        Intent intent = new Intent(this, InviteOprSettingsActivity.class);
        // Type 3 matches the type passed to fetchCouponSettings in initListeners.
        intent.putExtra("COUPON_TYPE", 3);
        startActivity(intent);
    }

    private void loadData() {
        ShopIdListDto dto = new ShopIdListDto();
        // Reads the adapter's current page, so refresh only has to reset that index before calling
        // here.
        dto.setPageNum(adapter.getPageIndex());
        dto.setPageSize(adapter.getPageSize());
        dto.setShopId(AppSession.getInstance().getShopId());
        presenter.fetchNewUserCouponList(dto);
    }

    @Override
    public void showCouponSettings(CouponSettingsInfo settingsInfo) {

    }

    @Override
    public void showNewUserError(String errorMessage) {

    }

    @Override
    public void showNewUserStatistic(NewUserStatistic statistic) {
        setViewText(R.id.tv_data2, formatCount(statistic.getTotalReceivedNum()));
        setViewText(R.id.tv_data3, formatCount(statistic.getTotalUseNum()));
        setViewText(R.id.tv_data4, formatMoney(statistic.getTotalIncomeMoney()));
    }

    @Override
    public void showCouponError(String errorMessage) {
        // A settings failure hides the rule link, which is the only entry to the settings screen.
        setViewVisibility(R.id.tv_rule, View.GONE);
    }

    @Override
    public void showNewUserListError(String errorMessage) {
        // A failed first page shows the empty list; a failed later page lets load-more be retried.
        adapter.onLoadFail();
    }

    @Override
    public void showNewUserCoupons(PaginationData<CouponListBean> data) {
        swipeRefresh.setRefreshing(false);
        adapter.setPageData(data.getList(), data.isHasNextPage(), 3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when data arrives, and page 1 is reloaded in
        // the background.
        swipeRefresh.setRefreshing(false);
        adapter.setPageIndex(1);
        loadData();
    }

    @Override
    public void onRemoteDataCallBack(int type, Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_new_user_coupon;
    }

    @Override
    public void initListeners() {
        // loadData reads adapter, which initRecyclerView creates in initViews, so that setup must
        // have run before this.
        presenter = new NewUserCouponPresenter(this, lifecycle, this);
        presenter.fetchNewUserStatistic();
        presenter.fetchCouponSettings(3);
        loadData();

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The rule link opens the coupon settings screen through a debounced click handler.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_rule), this::openSettings);

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("新人优惠券");
        swipeRefresh = findViewById(R.id.refreshView);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        initRecyclerView();
    }
}
