/*
 * Lists the deal products for the id passed in the "id" extra, paging through
 * presenter.loadDealProducts. Results come back under code 16, and an empty first result shows
 * BaseEmptyLayout instead of the list. Unlike the orders screen, a later empty page is handed
 * straight to the adapter.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.adapter.LiveWorkbenchProductAdapter;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.network.IPresenterListener;

/** 成交商品 */
public class LiveWorkbenchDealProductActivity extends StatusBarAct implements OnItemClickListener ,IPresenterListener {
    private RecyclerView recyclerView;
    private LiveWorkbenchProductAdapter productAdapter;
    private LiveWorkbenchPresenter presenter;
    private String targetId;
    /**
     * Shown in place of the bound recycler view only when the first load finds nothing.
     */
    private BaseEmptyLayout emptyLayout;

    /**
     * Needs recyclerView already set, so initViews calls it after initRecyclerView.
     */
    private void initEmptyLayout() {
        emptyLayout =    findViewById(R.id.empty_layout);
        emptyLayout.setBindView(recyclerView);
        emptyLayout.setImage(R.drawable.live_empty_goods,100,90,90);
        emptyLayout.setText("暂无成交商品","#999999",14,18);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        productAdapter = new LiveWorkbenchProductAdapter();
        // Load-more requests the adapter's current page index and size for targetId.
        productAdapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadDealProducts(productAdapter.getPageIndex(),productAdapter.getPageSize(),targetId);
            }
        });
        productAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The id is cast from getSerializable; a missing extra leaves targetId null.
                targetId = (String) bundle.getSerializable("id");
            }
        }
    }
    @Override
    public void onRemoteDataCallBack(int what, Object obc) {
        if (what == 16) {
            // The response is used as a raw type, so its list is not checked against a bean type.
            CommonPageResponse productPage = (CommonPageResponse) obc;
            // An empty or null list shows the empty view only while nothing is loaded yet; a later
            // empty page is passed to the adapter so load-more can end.
            if(isListEmpty(productPage.getList()) && productAdapter.getData().isEmpty()){
                emptyLayout.show();
                return;
            }
            emptyLayout.hide();
            // The response's own list and has-next flag go to the adapter, with 4 as the last
            // argument.
            productAdapter.setPageDataQuiet(productPage.getList(),productPage.isHasNextPage(),4);
        }
    }

    @Override
    public void initListeners() {
        // The first request is page 1.
        presenter.loadDealProducts(1,productAdapter.getPageSize(),targetId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("成交商品");
        presenter = new LiveWorkbenchPresenter(this,lifecycle,this);
        initRecyclerView();
        // Follows initRecyclerView because the empty layout binds to the recycler view.
        initEmptyLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbench_deal_product;
    }

}
