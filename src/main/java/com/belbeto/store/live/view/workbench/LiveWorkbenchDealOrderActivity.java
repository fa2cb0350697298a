/*
 * Lists the deal orders for the id passed in the "id" extra, paging through
 * presenter.loadLiveOrders. Results come back to onRemoteDataCallBack under code 15, where
 * BaseEmptyLayout replaces the list when the first load brings no orders. Tapping a child view in
 * a row opens ActOrderDetail for that order.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.view.ActOrderDetail;
import com.belbeto.store.live.adapter.LiveWorkbenchOrderAdapter;
import com.belbeto.store.live.bean.LiveDealOrderBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.network.IPresenterListener;

/** 成交订单 */
public class LiveWorkbenchDealOrderActivity extends StatusBarAct  implements IPresenterListener  {
    private RecyclerView recyclerView;
    private LiveWorkbenchOrderAdapter orderAdapter;
    private LiveWorkbenchPresenter presenter;
    private String targetId;
    /**
     * Bound to the recycler view, it is shown instead of the list when no orders have loaded.
     */
    private BaseEmptyLayout emptyLayout;

    /**
     * Reads recyclerView, so initViews must call this after initRecyclerView.
     */
    private void initEmptyLayout() {
        emptyLayout =    findViewById(R.id.empty_layout);
        emptyLayout.setBindView(recyclerView);
        emptyLayout.setImage(R.drawable.live_empty_goods,100,90,90);
        emptyLayout.setText("暂无成交订单","#999999",14,18);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new LiveWorkbenchOrderAdapter();
        // Each load-more asks for the adapter's current page index and size for the same targetId.
        orderAdapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadLiveOrders(orderAdapter.getPageIndex(),orderAdapter.getPageSize(),targetId);
            }
        });
        // Only child-view clicks open the detail; the order id is passed under "orderId".
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                LiveDealOrderBean orderBean = orderAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderBean.getId());
                navigateTo(ActOrderDetail.class,bundle);
            }
        });
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The id is read through getSerializable and cast to String; it stays null when
                // the extra or the bundle is missing.
                targetId = (String) bundle.getSerializable("id");
            }
        }
    }
    @Override
    public void onRemoteDataCallBack(int what, Object obc) {
        if (what == 15) {
            CommonPageResponse<LiveDealOrderBean> orderPage = (CommonPageResponse<LiveDealOrderBean>) obc;
            // An empty or null list shows the empty view only when nothing is loaded yet; on a later
            // page it ends load-more and keeps the loaded orders.
            if(isListEmpty(orderPage.getList())){
                if (orderAdapter.getData().isEmpty()) {
                    emptyLayout.show();
                    return;
                }
                // An empty page with has-next false stops further load-more; 4 is passed as the
                // last argument, as for full pages.
                orderAdapter.setPageDataQuiet(new ArrayList<LiveDealOrderBean>(),false,4);
                return;
            }
            // Any non-empty page hides the empty view before the rows are added.
            emptyLayout.hide();
            orderAdapter.setPageDataQuiet(orderPage.getList(),orderPage.isHasNextPage(),4);
        }
    }

    @Override
    public void initListeners() {
        // The first request is page 1; later pages come from load-more.
        presenter.loadLiveOrders(1,orderAdapter.getPageSize(),targetId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("成交订单");
        presenter = new LiveWorkbenchPresenter(this,lifecycle,this);
        initRecyclerView();
        // Runs after initRecyclerView because the empty layout binds to the recycler view.
        initEmptyLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbench_deal_order;
    }
}
