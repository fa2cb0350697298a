/*
 * Paged list of the shop's withdrawal records. initListeners creates the presenter and the
 * adapter, then loads page 1. Pull-to-refresh resets to page 1, while load-more sends whatever
 * page index the adapter holds. Every response comes back through onRemoteDataCallBack, which
 * stops the refresh spinner; code 1 hands a page to the adapter, and code 2 shows a toast and
 * reloads from page 1. Tapping a record opens a dialog with its reason.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.toast.ToastUtils2;
import app.toast.StatusBarUtil;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.WithdrawRecordAdapter;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.presenter.WithdrawRecordPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;

import com.google.gson.JsonObject;

public class WithdrawRecordActivity extends StatusBarAct implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private WithdrawRecordAdapter adapter;
    private CustomSwipeRefresh swipeRefresh;
    private WithdrawRecordPresenter presenter;

    public void refreshData() {
        loadData(true);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // The spinner is stopped first for every callback code, including when a null page returns
        // early.
        swipeRefresh.setRefreshing(false);
        if (what == 1) {
            PaginationData paginationData = (PaginationData) t;
            if (paginationData == null) {
                return;
            }
            // isHasNextPage is passed on so the adapter knows whether more pages can still be
            // loaded.
            adapter.setPageData(paginationData.getList(), paginationData.isHasNextPage(), 3);
        } else if (what == 2) {
            ObjectEty data = (ObjectEty) t;
            ToastUtils2.show(WithdrawRecordActivity.this, "审核成功！", 1);
            loadData(true);
        }
    }

    @Override
    public void initViews(@NonNull Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void initListeners() {
        StatusBarUtil.fitStatusBarHeight(findView(R.id.tool_bg), this);
        setToolbarTitle("提现明细");
        presenter = new WithdrawRecordPresenter(this, lifecycle, this);
        initHeader();
        // initViews must come before loadData, because loadData returns without a request while
        // adapter is null.
        initViews();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // This guard drops refresh or load-more calls that arrive before the adapter exists.
        if (adapter == null) {
            return;
        }
        if (refresh) {
            // Only a refresh resets the index; load-more leaves it as the adapter keeps it.
            adapter.setPageIndex(1);
        }
        requestRecords();
    }

    private void initHeader() {

    }

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click callback looks up the tapped record by position in the adapter's data and
        // shows its reason in a tip dialog.
        adapter = new WithdrawRecordAdapter(10, position -> {
            CommonTipDialog.newInstance(adapter.getData().get(position).getReason(),
                    "提现拒绝详情", "", "确认").show(getSupportFragmentManager());
        });

        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void requestRecords() {
        JsonObject jsonObject = new JsonObject();
        // The page number and size both come from the adapter, so paging state lives only there.
        jsonObject.addProperty("pageNum", adapter.getPageIndex());
        jsonObject.addProperty("pageSize", adapter.getPageSize());
        jsonObject.addProperty("shopId", AppSession.getInstance().getShopId());
        presenter.loadWithdrawRecord(jsonObject);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_withdraw_record;
    }
}
