/*
 * Lists coupon income that is still pending, with an optional date-range filter and
 * pull-to-refresh. initViews builds the list, pull-to-refresh and date picker views. initListeners
 * creates the presenter and makes the first request. Refresh, load-more and date picks all call
 * CouponWithdrawPresenter.getShopCouponOrderList with the stored time range. The presenter answers
 * through showCouponIncome on success or showError on failure, and only these two callbacks do
 * anything here.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.adapter.DrawCouponIncomeAdapter;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.CouponWithdrawPresenter;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.DateSelectView;

/**
 * 待入账优惠券收益列表，可按日期范围筛选
 */
public class DrawCouponingActivity extends StatusBarAct implements OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, CouponWithdrawPresenter.CouponWithdrawListener {
    private DrawCouponIncomeAdapter adapter;
    private CustomSwipeRefresh swipeRefresh;
    private CouponWithdrawPresenter presenter;
    private DateSelectView dateSelectView;
    /**
     * These stay empty strings until a date range is picked, and they are sent unchanged in each
     * request before that.
     */
    private String startTime = "";
    private String endTime = "";
    public TextView totalAmountView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_coupon_ing;
    }

    /**
     * Returns without any request while the adapter has not been created in initViews. Otherwise
     * it sets the adapter page index back to 1 and then requests the list.
     */
    public void loadData() {
        if (adapter == null) {
            return;
        }
        adapter.setPageIndex(1);
        presenter.getShopCouponOrderList(startTime, endTime, "", 0);

    }

    @Override
    public void onLoadMore() {
        // This goes through loadData, so the page index is set to 1 before the request, as on
        // refresh.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }


    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("待入账");
        // The presenter is created here, so loadData and the date listener can only reach it once
        // this has run.
        presenter = new CouponWithdrawPresenter(this, lifecycle, this);
        loadData();
    }




    @Override
    public void initToolbar() {
        super.initToolbar();
        // This uses dateSelectView, which is assigned in initViews, so initViews must run before
        // this method.
        dateSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int selectDataType, String strartTime, String endTime) {
                String message = "selectDataType: startTime =" + strartTime + "------endTime=" + endTime;
                // Widens the picked days to whole days: the start day gets " 00:00:00" and the end
                // day gets " 23:59:59". The range is stored in fields so later refreshes keep the
                // same filter. This call does not reset the page index.
                startTime = strartTime + " 00:00:00";
                DrawCouponingActivity.this.endTime = endTime + " 23:59:59";
                presenter.getShopCouponOrderList(startTime, DrawCouponingActivity.this.endTime, "", 0);

            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RecyclerView rvLiftCircle = findViewById(R.id.recycler_view);
        adapter = new DrawCouponIncomeAdapter(10);
        adapter.setEmptyImageAndText(R.drawable.icon_coupon_withdraw_record, "暂无收益");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        rvLiftCircle.setLayoutManager(new LinearLayoutManager(this));
        rvLiftCircle.setAdapter(adapter);
        swipeRefresh = findViewById(R.id.swipe);
        // Sets the pull-to-refresh spinner offset range to 0–200.
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        dateSelectView = findViewById(R.id.dateSelectView);
        dateSelectView.enableArrowMode();
        totalAmountView = findViewById(R.id.tv_totalAmount);
    }

    /**
     * The presenter callbacks from here to showWithdrawRecords are left empty because this screen
     * only shows the income list.
     */
    @Override
    public void showShopStatus(boolean isTerminate) {

    }

    @Override
    public void showWalletDetailList(LifeCircleEty<WalletDetailBean> lifeCircleEty) {

    }

    @Override
    public void showCouponIncome(DrawCouponIncome drawCouponIncome) {
        // Stops the pull-to-refresh spinner on a successful load. showError stops it as well.
        swipeRefresh.setRefreshing(false);
        // Only the "￥" sign and the amount are bold, and only the amount is enlarged to 18sp. The
        // "汇总金额:" label keeps the view's default style.
        SpanUtils.with(totalAmountView).append("汇总金额:").append("￥").setBold().append(drawCouponIncome.getTotalAmount())
                .setBold()
                .setFontSize(18, true)
                .create();
        adapter.setPageData(drawCouponIncome.getDataList(), false, adapter.getPageSize());
    }

    @Override
    public void showWalletDetail(WalletDetailBean walletDetailBean) {

    }

    @Override
    public void showBankBranchUpdateResult(String msg) {

    }

    @Override
    public void showWithdrawInfo(CouponWithDrawInfo couponWithDrawInfo) {

    }

    @Override
    public void showIntroduce(String msg) {

    }

    @Override
    public void showCouponAccount(CouponAccount couponAccount) {

    }

    @Override
    public void showWithdrawResult(String id) {

    }

    @Override
    public void showWithdrawRecords(CommonPage<CouponWithdraw> waitWithDraw) {

    }

    @Override
    public void showError(String msg) {
        // A failed request leaves the current list and total unchanged.
        swipeRefresh.setRefreshing(false);
    }

}
