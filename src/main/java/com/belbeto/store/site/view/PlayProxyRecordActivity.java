/*
 * Shows one assigned proxy's live history. start puts assignedId into the intent, and restoreState
 * reads it back. Every onResume asks MatchPresenter for the header info and the first page of
 * records. The header callback fills the poster, title, time, address and income, and keeps actId
 * and shopId. The records callback passes each page to PlayProxyRecordAdapter, and load-more asks
 * for the following page. onResume depends on initListeners having created the presenter and
 * initViews having created the adapter.
 */
package com.belbeto.store.site.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.adapter.PlayProxyRecordAdapter;
import com.belbeto.store.site.bean.PlayProxyBean;
import com.belbeto.store.site.bean.PlayProxyRecordBean;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.config2.UrlUtils;

import java.util.List;

public class PlayProxyRecordActivity extends StatusBarAct implements OnLoadMoreListener {

    public static void start(Context context, String assignedId) {
        Intent intent = new Intent(context, PlayProxyRecordActivity.class);
        intent.putExtra("id", assignedId);
        context.startActivity(intent);
    }

    private String assignedId;
    private PlayProxyRecordAdapter adapter;
    private MatchPresenter presenter;

    private boolean loadingMore;
    private RecyclerView recyclerView;
    private String actId;
    private String shopId;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Is null if the activity was started without the "id" extra. That null is then passed to
        // both requests.
        assignedId = getIntent().getStringExtra("id");
    }

    @Override
    public void onLoadMore() {
        loadRecords(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the header. The callback
        // casts t to RecordData and reads it immediately, so the presenter must deliver a non-null
        // RecordData here.
        presenter.loadProxyActInfo(assignedId, new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object t) {
                PlayProxyBean.Data.RecordData proxy = (PlayProxyBean.Data.RecordData) t;
                actId = proxy.getSignUpActId();
                shopId = proxy.getShopId();
                ImageLoader.loadUrlWithPlaceholder(PlayProxyRecordActivity.this, findView(R.id.iv_control), UrlUtils.resolveMediaUrl(proxy.getPosterUrl()));
                setViewText(R.id.tv_title, proxy.getTitle());
                // holdTime is read as milliseconds and formatted with seconds.
                setViewText(R.id.tv_time, DateUtils2.getInstance().formatMillisWithPattern(proxy.getHoldTime(), "yyyy-MM-dd HH:mm:ss"));
                setViewText(R.id.tv_address, proxy.getActPlaceAddr());
                // The income goes through fenToYuanNonNegative rather than being shown raw.
                setViewText(R.id.tv_income_content, NumberUtils.fenToYuanNonNegative(proxy.getLiveIncome()));
            }
        });
        // A refresh, so every resume also restarts the list from page one.
        loadRecords(true);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("直播记录");
        presenter = new MatchPresenter(this, lifecycle, null);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initRecyclerView();
    }

    /**
     * A refresh sets the page index back to 1 before the request is sent. A load-more keeps
     * whatever index the adapter currently holds, so advancing the index is the adapter's job.
     */
    private void loadRecords(boolean isRefresh) {
        if (isRefresh) {
            adapter.setPageIndex(1);
        }

        presenter.loadProxyRecords(assignedId, adapter.getPageIndex(), new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object t) {
                // A null result returns early, leaving both the list and its load-more state as
                // they were.
                if (t == null){
                    return;
                }
                // The unchecked cast assumes the presenter returns a CommonPage of
                // PlayProxyRecordBean for this request.
                CommonPage<PlayProxyRecordBean> page = (CommonPage<PlayProxyRecordBean>) t;
                List<PlayProxyRecordBean> records = page.getList();
                adapter.setPageData(records, page.isHasNextPage(), 3);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlayProxyRecordAdapter(R.layout.item_play_record_proxy, 20);
        // Registers the activity as the load-more listener, so reaching the end of the list calls
        // onLoadMore, which calls loadRecords(false).
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        // Sets the layout, image and text shown when the adapter has no rows.
        adapter.setEmptyContent(R.layout.empty_search_anchor2, R.drawable.ic_empty_match_task_list, "暂无数据");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_record_proxy;
    }


}
