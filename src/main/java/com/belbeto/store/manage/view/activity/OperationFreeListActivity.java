/*
 * Shows the free-order screen: the newest free activity is shown in a header with its winners, and
 * earlier activities appear in a paged history list. initListeners styles the header, builds both
 * adapters, creates the presenter and requests the first history page. That first page is split in
 * showFreePage. Its item 0 becomes currentFree, drives the header and starts the win-list request,
 * and the remaining items go to the history adapter. Later pages go straight to history. Each list
 * pages through its own adapter, which supplies the page index and size for the next request.
 * Tapping a history row's button opens the detail screen with that row's bean.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.FreeListHistoryAdapter;
import com.belbeto.store.manage.adapter.FreeListWinAdapter;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.WinInfoBean;
import com.belbeto.store.manage.entity.dto.WinInfoDto;
import com.belbeto.store.manage.view.presenter.FreeListPresenter;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.dialog2.HtmlTipDialog2;
import store.manage.view.WinRecordView;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class OperationFreeListActivity extends StatusBarAct implements WinRecordView, OnItemChildClickListener {
    private FreeListHistoryAdapter historyAdapter;
    private FreeListWinAdapter winAdapter;
    private FreeListPresenter presenter;
    /**
     * Set from the first item of page one; the win-list paging and the rule dialog both read it.
     */
    private FreeBean currentFree;
    private ImageView coverView;
    private TextView ruleButton;

    /**
     * Load-more for winners reuses requestWinList, which depends on currentFree having been set by
     * the first history page.
     */
    private void loadMoreWins(OperationFreeListActivity operationFreeListActivity) {
        requestWinList();
    }

    private void loadMoreHistory(OperationFreeListActivity operationFreeListActivity) {
        requestHistory();
    }

    private void requestHistory() {
        // History paging is sent as a JSON object of page index and size, unlike the win list,
        // which uses a WinInfoDto.
        JsonObject params = new JsonObject();
        params.addProperty("pageIndex", historyAdapter.getPageIndex());
        params.addProperty("pageSize", historyAdapter.getPageSize());
        presenter.loadFreeList(params);
    }

    private void requestWinList() {
        WinInfoDto winDto = new WinInfoDto();
        winDto.setActivityId(currentFree.getId());
        winDto.setPageIndex(winAdapter.getPageIndex());
        winDto.setPageSize(winAdapter.getPageSize());
        presenter.loadWinList(winDto);
    }

    @Override
    public void showFreePage(PaginationData<FreeBean> freeDatas) {
        // Any page other than the first is only appended to history; the header is filled from
        // page one alone.
        if (freeDatas.getPageNum() != 1) {
            historyAdapter.setPageData(freeDatas.getList(), freeDatas.isHasNextPage(), 10);
            return;
        }
        // An empty or null first page leaves the header blank, and no win list is requested.
        if (freeDatas.getList() != null && freeDatas.getList().size() > 0) {
            currentFree = freeDatas.getList().get(0);
            // Removing the header item keeps it out of the history list. For example, a first page
            // of five items puts item 0 in the header and four rows in history.
            freeDatas.getList().remove(0);
            // Builds the same query as requestWinList but inline, after currentFree has just been
            // assigned.
            WinInfoDto winDto = new WinInfoDto();
            winDto.setActivityId(currentFree.getId());
            winDto.setPageIndex(winAdapter.getPageIndex());
            winDto.setPageSize(winAdapter.getPageSize());
            presenter.loadWinList(winDto);

            if (!TextUtils.isEmpty(currentFree.getActCover()))
                ImageLoader.loadUrlWithPlaceholder(
                        this, coverView,
                        AppSession.getInstance().getAliOss() + currentFree.getActCover()
                );
            setViewText(R.id.tv_free_valid_date, "有效期："+currentFree.getStartDate() + " - " +currentFree.getEndDate());
            // Status 2 shows the paused badge; every other status hides it.
            if (currentFree.getActStatus()==2) {
                setViewVisibility(R.id.tv_free_status_pause,View.VISIBLE);
            }
            else {
                setViewVisibility(R.id.tv_free_status_pause,View.GONE);
            }
            // The has-next flag is the server's page flag, even though one item was removed from
            // this page.
            historyAdapter.setPageData(freeDatas.getList(), freeDatas.isHasNextPage(), 10);
        }
    }

    @Override
    public void showLoadFailure(String errorMsg) {

    }

    @Override
    public void showWinError(String errorMsg) {
        setViewVisibility(R.id.ll_empty_view, View.VISIBLE);
        setViewVisibility(R.id.rv_win_list, View.GONE);
    }

    @Override
    public void showWinPage(PaginationData<WinInfoBean> winInfoData) {
        winAdapter.setPageData(winInfoData.getList(), winInfoData.isHasNextPage(), 3);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The bean is fetched by position before the child id is checked. The history rows' button
        // shares the id tv_free_to_set with the header's rule button, whose taps go through
        // bindSetButton instead.
        FreeBean bean = historyAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_free_to_set:
                Intent intent = new Intent(this, OperationFreeDetailsActivity.class);
                intent.putExtra("CurrFree", bean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("天天免单");

        // The header views and both adapters must exist before the presenter is created and the
        // first request is sent, because its replies write into them.
        initHeader();
        initWinList();
        initHistoryList();
        bindSetButton();
        presenter = new FreeListPresenter(this, lifecycle, this);
        requestHistory();
    }

    private void bindSetButton() {
        AppUtils.setDebouncedClick(findViewById(R.id.tv_free_to_set), this::onRuleClick);
    }

    private void initHistoryList() {
        RecyclerView historyList = findViewById(R.id.rv_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // The history adapter reports row button taps back to this activity through
        // onItemChildClick.
        historyAdapter = new FreeListHistoryAdapter(5);
        historyAdapter.setOnItemChildClickListener(this);
        historyAdapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreHistory(OperationFreeListActivity.this);
            }
        });
        historyList.setAdapter(historyAdapter);
    }

    private void initWinList() {
        RecyclerView winList = findViewById(R.id.rv_win_list);
        winList.setLayoutManager(new LinearLayoutManager(this));
        winAdapter = new FreeListWinAdapter(30);
        winAdapter.setEmptyView(R.layout.layout_emtpy_win);
        winAdapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreWins(OperationFreeListActivity.this);
            }
        });
        winList.setAdapter(winAdapter);
    }

    private void initHeader() {
        coverView = findViewById(R.id.iv_free);
        ruleButton = findViewById(R.id.tv_free_to_set);
        // Restyles the header's tv_free_to_set as the rule button with the main color and a
        // green-stroked transparent background.
        ruleButton.setText("本期规则");
        ruleButton.setTextColor(getResources().getColor(R.color.main));
        ruleButton.setBackgroundResource(R.drawable.shape_transparent_stroke_00c548_4dp);
    }

    private void onRuleClick(View view) {
        // Taps before the first page arrives do nothing, since currentFree is still null.
        if (currentFree != null) {
            HtmlTipDialog2.newInstance(currentFree.getActRuleDesc(), "本期规则").show(getSupportFragmentManager());
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object dataSource) {

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_operation_free_list;
    }

}
