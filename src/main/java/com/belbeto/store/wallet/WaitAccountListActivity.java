/*
 * Shows a paged list of pending-credit entries for the wallet. The launcher passes four long
 * totals through the intent. initListeners reads them and builds the presenter, initViews builds
 * the adapter and views, and every onResume reloads from page 1. Each request goes through the
 * presenter with the same four totals. Results come back through onRemoteDataCallBack, which
 * either feeds the adapter or switches to the empty view, and tapping an entry opens its detail
 * screen only for entries in one particular status.
 */
package com.belbeto.store.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;
import com.belbeto.store.wallet.adapter.WaitAccountAdapter;
import com.belbeto.store.wallet.entity.WaitAccountBean;
import com.belbeto.store.wallet.presenter.WaitAccountPresenter;
import com.ruffian.library.widget.RFrameLayout;

import app.util.ListUtils;

import java.util.List;

public class WaitAccountListActivity extends StatusBarAct implements OnLoadMoreListener, IPresenterListener {

    private WaitAccountAdapter adapter;
    private RecyclerView recyclerView;
    private RFrameLayout bgLayout;
    private WaitAccountPresenter presenter;
    /**
     * One of the four totals read from the launching intent in initListeners; each defaults to 0
     * when the extra is absent and is forwarded unchanged with every list request.
     */
    private long bookedCount;
    private long frozenAmount;
    private long frozenCount;


    private static final String FROZEN_COUNT_KEY = "frozenCount";
    private static final String FROZEN_AMOUNT_KEY = "frozenAmount";
    private static final String BOOKED_COUNT_KEY = "bookedCount";
    private static final String BOOKED_AMOUNT_KEY = "bookedAmount";

    private long bookedAmount;
    private PublicEmptyView emptyView;

    /**
     * Static entry used by the empty view's button; it restarts loading from page 1.
     */
    public static void reloadData(WaitAccountListActivity activity) {
        activity.loadFirstPage();
    }

    public static WaitAccountAdapter getAdapter(WaitAccountListActivity aty){
        return aty.adapter;
    }

    //加载第一页数据
    private void loadFirstPage() {
        // The adapter is reset to page 1 before requesting, so onRemoteDataCallBack treats the
        // answer as a first page: an empty result hides the list background, and a failure shows
        // the empty view.
        adapter.setPageIndex(1);
        onLoadMore();
    }

    /**
     * Each value is stored under the key constant that initListeners later reads it back from; the
     * order of the parameters differs from the order of the keys, so callers must pass them by
     * meaning.
     */
    public static void start(Context context, long bookedCount, long FrozenAmount, long frozenCount, long bookedAmount) {
        Intent intent = new Intent(context, WaitAccountListActivity.class);
        intent.putExtra(BOOKED_COUNT_KEY, bookedCount);
        intent.putExtra(FROZEN_AMOUNT_KEY, FrozenAmount);
        intent.putExtra(FROZEN_COUNT_KEY, frozenCount);
        intent.putExtra(BOOKED_AMOUNT_KEY, bookedAmount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_account;
    }

    @Override
    public void onLoadMore() {
        // Also reached from the adapter's load-more helper. The first argument is 0 on every call,
        // and the four totals are the ones taken from the intent.
        presenter.loadWaitAccountList(0, bookedCount, frozenAmount, frozenCount, bookedAmount);
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // Type 1 carries a list of rows, and type 2 is handled as a failed load; any other type is
        // ignored.
        switch (type){
            case 1:
                emptyView.setVisibility(View.GONE);
                List<MultiItemEntity> list = (List<MultiItemEntity>) data;
                // Only an empty first page hides the list background; any other result, including
                // an empty later page, keeps it visible.
                if (adapter.getPageIndex() == 1 && ListUtils.isEmpty(list)) bgLayout.setVisibility(View.GONE);
                else bgLayout.setVisibility(View.VISIBLE);

                adapter.setPageData(list, false, adapter.getPageSize());
                break;
            case 2:
                // With no rows on screen or on a first-page request, the failure replaces the list
                // with the empty view, whose button reloads. Otherwise the rows already shown stay
                // and the adapter is told the load failed.
                if (adapter.getData().isEmpty() || adapter.getPageIndex()==1) {
                    bgLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    bgLayout.setVisibility(View.VISIBLE);
                    adapter.onLoadFail();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume keeps the list current after returning from the detail screen;
        // it needs the presenter from initListeners and the adapter from initViews to exist
        // already.
        loadFirstPage();

    }

    @Override
    public void initListeners() {
        super.initListeners();

        presenter = new WaitAccountPresenter(this, getLifecycle(), this);

        bookedCount = getIntent().getLongExtra(BOOKED_COUNT_KEY, 0);
        frozenAmount = getIntent().getLongExtra(FROZEN_AMOUNT_KEY, 0);
        frozenCount = getIntent().getLongExtra(FROZEN_COUNT_KEY, 0);
        bookedAmount = getIntent().getLongExtra(BOOKED_AMOUNT_KEY,0);

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setToolbarTitle("待入账金额");

        bgLayout = findViewById(R.id.layout_bg);

        adapter = new WaitAccountAdapter();
        adapter.setEmptyImageAndText(R.drawable.img_empty_order,"暂无数据");
        // Load-more requests raised by the adapter land in onLoadMore.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);

        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView view) {
                WaitAccountListActivity.reloadData(WaitAccountListActivity.this);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter can hold mixed item types; only WaitAccountBean rows with profit
                // status 1 open the detail screen, and every other tap does nothing.
                MultiItemEntity multiItemEntity = getAdapter(WaitAccountListActivity.this).getItem(position);
                if (multiItemEntity instanceof WaitAccountBean) {
                    WaitAccountBean accountBean = (WaitAccountBean) multiItemEntity;
                    if(accountBean.getProfitStatus() == 1) WaitAccountDetailsActivity.start(WaitAccountListActivity.this,accountBean);
                }

            }
        });
    }
}
