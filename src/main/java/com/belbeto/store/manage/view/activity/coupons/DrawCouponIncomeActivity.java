/*
 * Shows coupon income for one selected date: a month label, a total and a list of income entries.
 * initListeners creates CouponWithdrawPresenter and calls updateDate(null), which picks the
 * current date, sets the label and runs loadIncomeList; a date chosen in DatePickerDialog2 goes
 * through the same updateDate path. loadIncomeList always requests page 1 for the selected day,
 * and showCouponIncome fills in the total and the whole list as one page. Pull-to-refresh and
 * load-more both rerun that same request.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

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
import com.belbeto.store.view.ImageTextStatusView;

import app.dialog2.DatePickerDialog2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 电子券提现收益
 */
public class DrawCouponIncomeActivity extends StatusBarAct implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, CouponWithdrawPresenter.CouponWithdrawListener, DatePickerDialog2.OnDateSelectedListener {

    private CustomSwipeRefresh swipeRefresh;
    private CouponWithdrawPresenter presenter;
    private DrawCouponIncomeAdapter adapter;
    /**
     * Label format: year and unpadded month with Chinese unit characters, used only for display.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年M月");
    /**
     * Full-date format sent to the server in loadIncomeList.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DatePickerDialog2 datePicker;
    /**
     * Set by updateDate before every load, so loadIncomeList has a date to format once the first
     * update has run.
     */
    private Date selectedDate;
    private ImageTextStatusView dateLabel;

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("收益");
        // Created before updateDate because updateDate ends in loadIncomeList, which calls the
        // presenter; dateLabel comes from initViews, so initViews must run first.
        this.presenter = new CouponWithdrawPresenter(this, this.lifecycle, this);
        updateDate(null);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        findViewById(R.id.itv_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        this.dateLabel = findViewById(R.id.itv_date);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        this.adapter = new DrawCouponIncomeAdapter(10);
        this.adapter.setEmptyImageAndText(R.drawable.icon_coupon_withdraw_record, "暂无收益");
        this.adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
        this.swipeRefresh = findViewById(R.id.swipe);
        this.swipeRefresh.setRefreshOffset(0, 200);
        this.swipeRefresh.setOnRefreshListener(this);
    }

    private void updateDate(Date date) {
        // Null stands for the current date and time, as on first open.
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        this.selectedDate = date;
        // The label shows only year and month, while the full day is kept for the request.
        this.dateLabel.setText(this.monthFormat.format(date));
        loadIncomeList();
    }

    private void openDatePicker() {
        // Built once and reused; the activity registers as its listener only when the dialog is
        // created, so the callback is not added twice.
        if (this.datePicker == null) {
            this.datePicker = new DatePickerDialog2(this);
            this.datePicker.addOnListener(this);
        }

        this.datePicker.show();
    }

    @Override
    public void showIntroduce(String message) {
    }

    @Override
    public void showWithdrawInfo(CouponWithDrawInfo withdrawAccount) {
    }

    @Override
    public void showCouponIncome(DrawCouponIncome account) {
        // Stops the refresh spinner. The total already comes as yuan text and is shown with a ¥ prefix.
        this.swipeRefresh.setRefreshing(false);
        setViewText(R.id.tv_amount, String.format("¥%s", account.getTotalAmount()));
        // The whole returned list is passed as one page with no next page, using the adapter's own
        // page size.
        this.adapter.setPageData(account.getDataList(), false, this.adapter.getPageSize());
    }

    @Override
    public void showWithdrawResult(String data) {
    }

    @Override
    public void showWithdrawRecords(CommonPage<CouponWithdraw> back) {
    }

    @Override
    public void showBankBranchUpdateResult(String data) {
    }

    @Override
    public void showCouponAccount(CouponAccount account) {
    }

    @Override
    public void showError(String toastMsg) {
    }

    @Override
    public void showShopStatus(boolean isTerminate) {
    }

    public void loadIncomeList() {
        if (this.adapter == null) {
            return;
        }
        // Keeps the adapter's index at 1, matching the literal page 1 in the request.
        this.adapter.setPageIndex(1);
        // The server receives the selected full day formatted by dayFormat, not the month shown in
        // the label.
        this.presenter.getShopCouponOrderList("", "", this.dayFormat.format(this.selectedDate), 1);
    }

    @Override
    public void onDateSelected(Date date) {
        updateDate(date);
    }

    @Override
    public void onLoadMore() {
        // Runs the same first-page request as a refresh.
        loadIncomeList();
    }

    @Override
    public void onRefresh() {
        loadIncomeList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_coupon_income;
    }

    @Override
    public void showWalletDetail(WalletDetailBean walletInfoList) {
    }

    @Override
    public void showWalletDetailList(LifeCircleEty<WalletDetailBean> list) {
    }
}
