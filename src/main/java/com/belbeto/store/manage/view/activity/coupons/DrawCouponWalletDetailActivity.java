/*
 * Shows wallet movements for one month: income and withdrawal totals plus a paged list whose rows
 * open WithdrawRecordInfoActivity. The month lives in timeText, which is sent as createTime with
 * both requests; initViews sets it to the current year and month, and the time picker replaces it.
 * loadData asks CouponWithdrawPresenter for the totals, answered in showWalletDetail, and then for
 * a list page, answered in showWalletDetailList or showError. A reload resets the adapter to page
 * 1 first; load-more keeps the current index.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.adapter.DrawCouponWalletDetailAdapter;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.view.presenter.CouponWithdrawPresenter;

import app.toast.DateUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;

public class DrawCouponWalletDetailActivity extends StatusBarAct implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, CouponWithdrawPresenter.CouponWithdrawListener {

    public SwipeRefreshLayout swipeRefresh;
    public TextView incomeText;
    public TextView withdrawalText;
    public TextView timeLabel;
    /**
     * Month string sent as createTime in every request and shown in timeLabel; initViews builds it
     * with an unpadded month, the picker as yyyy-MM.
     */
    public String timeText;
    public DrawCouponWalletDetailAdapter adapter;
    private CouponWithdrawPresenter presenter;
    public TimePickerView timePicker;
    private Date selectedDate = new Date();

    @Override
    public void initListeners() {
        // Initial load; it relies on the presenter and adapter from initViews, and the adapter
        // check in loadData skips the load if initViews has not run.
        loadData(true);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // timeLabel is looked up in initViews, so initViews must have run before this for the
        // click to reach the view.
        AppUtils.setDebouncedClick(this.timeLabel, view -> onTimeClick(view));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("钱包明细");
        this.presenter = new CouponWithdrawPresenter(this, this.lifecycle, this);
        swipeRefresh = findViewById(R.id.swipe_view);
        this.swipeRefresh.setOnRefreshListener(this);
        this.incomeText = findViewById(R.id.tv_income);
        this.withdrawalText = findViewById(R.id.tv_withdrawals);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        this.timeLabel = findViewById(R.id.tv_time);
        this.timeText = year + "-" + month;
        this.timeLabel.setText(this.timeText);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new DrawCouponWalletDetailAdapter(10);
        this.adapter.setEmptyImageAndText(R.drawable.icon_empty_data, "暂无数据");
        this.adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        this.adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(this.adapter);
    }

    private void loadData(boolean reload) {
        if (this.adapter == null) {
            return;
        }
        // Only a reload goes back to page 1; load-more requests whatever index the adapter now
        // holds.
        if (reload) {
            this.adapter.setPageIndex(1);
        }

        JsonObject params = new JsonObject();
        params.addProperty("createTime", this.timeText);
        // Totals are requested on every call, load-more included, and land in showWalletDetail
        // separately from the list.
        this.presenter.getPocketDetailTotal(params);

        fetchWalletList();
    }

    private void fetchWalletList() {
        JsonObject params = new JsonObject();
        params.addProperty("createTime", this.timeText);
        // Page number and page size both come from the adapter, so the request follows the
        // adapter's own paging.
        params.addProperty("pageNum", this.adapter.getPageIndex());
        params.addProperty("pageSize", this.adapter.getPageSize());
        this.presenter.getShopWalletDetailList(params);
    }

    private void onTimeClick(View view) {
        showTimePicker();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WalletDetailBean item = this.adapter.getItem(position);
        // Passes the row's id and its biz, order, flow and income types on to the record detail
        // screen.
        WithdrawRecordInfoActivity.start(this, item.id, item.getBizId(), item.getOrderType(), item.getFlowType(), item.getIncomeType());
    }

    private void onPickerConfirm(View view) {
        // returnData makes the picker deliver the wheel selection to the OnTimeSelectListener set
        // in showTimePicker, which reloads; the custom layout has its own buttons, so the picker
        // is closed here by hand.
        timePicker.returnData();
        this.timePicker.dismiss();
    }

    private void onPickerCancel(View view) {
        this.timePicker.dismiss();
    }

    /**
     * Called by the picker for its custom dialog_choose_time2 layout; confirm and cancel are wired
     * here because that layout takes the place of the library's own buttons.
     */
    private void bindPickerView(View v) {
        v.findViewById(R.id.btn_sure).setOnClickListener(view -> onPickerConfirm(view));
        v.findViewById(R.id.btn_cancel).setOnClickListener(view -> onPickerCancel(view));
        TextView titleView = v.findViewById(R.id.tv_title);
        titleView.setText("选择时间");
    }

    private void showTimePicker() {
        Calendar caelndarNow = Calendar.getInstance();
        Calendar calendarStart = Calendar.getInstance();
        // Calendar month 0 is January, so this is the first day of that year and the earliest
        // month the picker offers.
        calendarStart.set(2020, 0, 1);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(System.currentTimeMillis());
        // Built once on first open; the start date and range end are fixed at that moment and
        // reused on later opens.
        if (this.timePicker == null) {
            this.timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked date becomes a zero-padded yyyy-MM string, is shown in the label
                    // and sent as the new month, then everything reloads from page 1.
                    selectedDate = date;
                    timeText = DateUtils2.getInstance().formatMillis(date.getTime(), "yyyy-MM");
                    timeLabel.setText(timeText);
                    loadData(true);
                }
            }).setDate(caelndarNow)
                    .setRangDate(calendarStart, calendarEnd)
                    .setLayoutRes(R.layout.dialog_choose_time2, v -> bindPickerView(v))
                    .setContentTextSize(18)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLabel("年", "月", "", "", "", "")
                    .setLineSpacingMultiplier(2.5f)
                    .isCenterLabel(false)
                    .setDividerColor(0)
                    .build();
        }
        this.timePicker.show();
    }

    @Override
    public void showShopStatus(boolean isTerminate) {
    }

    @Override
    public void showIntroduce(String message) {
    }

    @Override
    public void showWithdrawInfo(CouponWithDrawInfo withdrawAccount) {
    }

    @Override
    public void showCouponIncome(DrawCouponIncome account) {
    }

    @Override
    public void showCouponAccount(CouponAccount account) {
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
    public void showWalletDetail(WalletDetailBean walletInfoList) {
        // Totals arrive as integer cents and are shown as yuan text.
        String incomeAmount = DecimalUtils.getInstance().centsToYuan(walletInfoList.getIncomeAmount());
        this.incomeText.setText("收入(元)：" + incomeAmount);

        String withdrawalCash = DecimalUtils.getInstance().centsToYuan(walletInfoList.getWithdrawalCash());
        this.withdrawalText.setText("提现(元)：" + withdrawalCash);
    }

    @Override
    public void showWalletDetailList(LifeCircleEty<WalletDetailBean> data) {
        this.swipeRefresh.setRefreshing(false);
        // A null result is passed to the adapter as an empty page with no next page.
        if (data != null) {
            this.adapter.setPageData(data.getList(), data.getHasNextPage(), this.adapter.getPageSize());
        } else {
            this.adapter.setPageData(null, false, this.adapter.getPageSize());
        }
    }

    @Override
    public void showError(String toastMsg) {
        this.swipeRefresh.setRefreshing(false);
        // A failed request ends the spinner and gives the adapter an empty page with no next page,
        // the same as a null list.
        this.adapter.setPageData(null, false, this.adapter.getPageSize());
    }

    @Override
    public void onLoadMore() {
        // Keeps the adapter's current page index, but loadData still refreshes the totals as well.
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_coupon_wallet_detail;
    }
}
