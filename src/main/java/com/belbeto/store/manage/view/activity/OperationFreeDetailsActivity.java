/*
 * Shows one free-order activity, received as the parcelable "CurrFree" extra, with its cover,
 * validity dates, paused badge and a paged list of winners. initListeners sets up the order: it
 * binds the cover view and win adapter, wires the rule button, creates the presenter, and then
 * reads the extra. That order matters because requestWinList reads the adapter's page index and
 * size and calls the presenter. Win pages come back through showWinPage into the adapter, and a
 * failure swaps the list for the empty view. Tapping the rule button shows the activity's rule
 * description in an HTML dialog.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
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

public class OperationFreeDetailsActivity extends StatusBarAct implements WinRecordView, OnItemChildClickListener {

    private FreeListWinAdapter winAdapter;
    private ImageView coverView;
    private FreeListPresenter presenter;
    private FreeBean freeBean;


    @Override
    public void showFreePage(PaginationData<FreeBean> freeDatas) {
    }

    /**
     * Triggered by the adapter's load-more callback; the activity argument is not used, and the
     * next page is requested with the adapter's current paging values.
     */
    private void loadMoreWins(OperationFreeDetailsActivity operationFreeDetailsActivity) {
        requestWinList();
    }

    private void requestWinList() {
        // Builds the win-list query from freeBean's id plus the adapter's page index and size, so
        // freeBean must already be loaded from the intent.
        WinInfoDto winDto = new WinInfoDto();
        winDto.setActivityId(freeBean.getId());
        winDto.setPageIndex(winAdapter.getPageIndex());
        winDto.setPageSize(winAdapter.getPageSize());
        presenter.loadWinList(winDto);
    }

    @Override
    public void showWinError(String errorMsg) {
        // On a failed win request the empty placeholder is shown and the list is hidden; neither
        // is switched back when a later page arrives.
        setViewVisibility(R.id.ll_empty_view, View.VISIBLE);
        setViewVisibility(R.id.rv_win_list, View.GONE);
    }

    @Override
    public void showWinPage(PaginationData<WinInfoBean> winInfoData) {
        // Hands the adapter the page items and the has-next flag; the adapter decides whether to
        // append rows or end load-more.
        winAdapter.setPageData(winInfoData.getList(), winInfoData.isHasNextPage(), 3);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("活动详情");

        // The cover view and adapter are created before loadFreeInfo runs, because that method
        // writes to the one and queries the other.
        coverView = findViewById(R.id.iv_free);
        initWinList();
        bindSetButton();
        presenter = new FreeListPresenter(this, lifecycle, this);
        loadFreeInfo();
    }

    private void loadFreeInfo() {
        // With no "CurrFree" extra the header and win list stay unpopulated, and freeBean remains
        // null.
        freeBean = getIntent().getParcelableExtra("CurrFree");
        if (freeBean != null) {
            requestWinList();
            // The cover is only loaded when a path exists; the path is appended to the session's
            // OSS base URL.
            if (!TextUtils.isEmpty(freeBean.getActCover()))
                ImageLoader.loadUrlWithPlaceholder(
                        this, coverView,
                        AppSession.getInstance().getAliOss() + freeBean.getActCover()
                );
            setViewText(R.id.tv_free_valid_date, "有效期：" + freeBean.getStartDate() + " - " + freeBean.getEndDate());
            // Status 2 shows the paused badge; every other status hides it.
            if (freeBean.getActStatus() == 2) {
                setViewVisibility(R.id.tv_free_status_pause, View.VISIBLE);
            } else {
                setViewVisibility(R.id.tv_free_status_pause, View.GONE);
            }
        }
    }

    private void bindSetButton() {
        AppUtils.setDebouncedClick(findViewById(R.id.tv_free_to_set), this::onRuleClick);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    private void initWinList() {
        RecyclerView winList = findViewById(R.id.rv_win_list);
        winList.setLayoutManager(new LinearLayoutManager(this));
        winAdapter = new FreeListWinAdapter(30);
        winAdapter.setEmptyView(R.layout.layout_emtpy_win);
        winAdapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreWins(OperationFreeDetailsActivity.this);
            }
        });
        winList.setAdapter(winAdapter);
    }

    private void onRuleClick(View view) {
        // Reads freeBean, which is set only by loadFreeInfo from the intent extra.
        HtmlTipDialog2.newInstance(freeBean.getActRuleDesc(), "本期规则").show(getSupportFragmentManager());
    }

    @Override
    public void showLoadFailure(String errorMsg) {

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
        return R.layout.act_operation_free_details;
    }

}
