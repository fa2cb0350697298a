/*
 * Shows a paged list of settlement orders for one settle type and one order category, reloaded on
 * first resume, on pull-to-refresh and on search events. The settleType argument fixes the
 * settleStatus of the shared QueryBean, and position chooses the orderType and which detail screen
 * an item opens. Queries posted on the "custom_search_settle" LiveEventBus channel replace the
 * QueryBean when their status matches. If the fragment is not resumed at that moment,
 * pendingRefresh delays the reload to onResume. Results return as code 1 and fill the adapter.
 */
package app.lifecircle.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.QueryBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.lifecircle.view.LifeCircleOrderDetailActivity;
import com.belbeto.store.manage.adapter.LifeCircleSettementOrderAdapter;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.view.SiteOrderDetailActivity;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import app.toast.DensityUtils;

import java.util.List;

public class SettleOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IPresenterListener, OnLoadMoreListener, OnItemClickListener ,OnItemChildClickListener {
    /**
     * Bound in initViews; onRemoteDataCallBack stops its indicator for every result.
     */
    private CustomSwipeRefresh refreshLayout;
    private int settleType;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;

    private int position;

    /**
     * Current filters for loadOrders, which overwrites order type and paging before every request,
     * so those fields of an incoming search query never reach the server.
     */
    private QueryBean queryBean;
    /**
     * Set when a matching search arrives while the fragment is not resumed; onResume uses it once
     * and clears it.
     */
    private boolean pendingRefresh;

    public LifeCirclePresent presenter;

    public LifeCircleSettementOrderAdapter adapter;

    private void initRecycler(View view) {
        adapter = new LifeCircleSettementOrderAdapter(settleType, position);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        // 12dp padding on all sides with clipToPadding off keeps a 12dp inset at the list ends
        // while letting items scroll through the padding.
        recyclerView.setPadding(DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void observeSearchEvent() {
        // Observing with getViewLifecycleOwner scopes the subscription to the view, so this must
        // run once the view exists, as it does from initViews.
        LiveEventBus.get("custom_search_settle", QueryBean.class).observe(getViewLifecycleOwner(),
                new Observer<QueryBean>() {
                    @Override
                    public void onChanged(QueryBean queryBean) {

                        // A query for the other settle status is ignored: with settleType 0 only
                        // queries with settleStatus 1 are taken, and with type 1 only status 0.
                        int status = settleType == TYPE_ZERO ? 1 : 0;
                        if (queryBean.getSettleStatus() != status) {
                            return;
                        }
                        SettleOrderFragment.this.queryBean = queryBean;
                        if (isResumed()) {
                            onRefresh();
                        } else {
                            pendingRefresh = true;
                        }
                    }
                });
    }

    private void loadOrders(boolean isMore) {
        // A refresh restarts at page 1; load-more keeps the adapter's current index.
        if (!isMore) adapter.setPageIndex(1);
        // Position 0 maps to order type 200; any other position maps to 203.
        queryBean.setOrderType(position == 0 ? 200 :203);
        queryBean.setPageNum(adapter.getPageIndex());
        queryBean.setPageSize(adapter.getPageSize());
        presenter.loadShopSettlePage(queryBean);
    }


    public static SettleOrderFragment newInstance(int position, int type) {
        SettleOrderFragment fragment = new SettleOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        onRefresh();
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        settleType = getArguments().getInt("type");
        position = getArguments().getInt("pos");
        queryBean = new QueryBean();
        queryBean.setSettleStatus(settleType == TYPE_ZERO ? 1: 0);

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // this.position is the fragment's category, not the tapped row index passed in; category 0
        // opens the order detail with the id in a Bundle, any other category uses
        // SiteOrderDetailActivity.start with the id.
        if (this.position == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("id", this.adapter.getItem(position).getId());
            startTargetActivity(LifeCircleOrderDetailActivity.class, bundle);
        } else {
            SiteOrderDetailActivity.start(getContext(), this.adapter.getItem(position).getId());
        }
    }

    @Override
    public void onLoadMore() {
        loadOrders(true);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        refreshLayout.setRefreshing(false);
        if (what == 1){
            if (t != null){
                OrderListBean orderListBean = (OrderListBean) t;
                List<OrderListBean.OrderList> list = orderListBean.getList();
                adapter.setPageData(list, orderListBean.isHasNextPage(), adapter.getPageSize());
            }else {
                // A null result empties the list and reports no further pages.
                adapter.setPageData(null, false, adapter.getPageSize());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            onRefresh();
            // Cleared after the reload starts, so a later resume does not repeat it.
            pendingRefresh = false;
        }
    }

    @Override
    public void onRefresh() {
        loadOrders(false);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        presenter = new LifeCirclePresent(getActivity(), lifecycle, this);
        refreshLayout = view.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        initRecycler(view);
        observeSearchEvent();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter mDistributionAdapter, @NonNull View view, int position) {
    }
}
