/*
 * Shows one tab of life-circle orders as a paged list with pull-to-refresh and load-more, filtered
 * by the "tabPos" status string and a numeric "type" from the arguments. Every load goes through
 * loadOrders, which can reset the adapter to page 1, clears needRefresh and calls requestOrders.
 * requestOrders builds a QueryBean from the adapter's paging and hands it to the presenter, adding
 * the search text and time range when the host is LifeCircleOrderDataListActivity. The presenter
 * replies through onRemoteDataCallBack, which stops the spinner and gives the page to the adapter.
 * initViews creates the presenter, adapter and refresh layout, so it has to run before any load.
 */
package app.lifecircle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.adapter.LifeCircleFramentOrderAdpter;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.lifecircle.entity.QueryBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.lifecircle.view.LifeCircleOrderDataListActivity;
import com.belbeto.store.lifecircle.view.LifeCircleOrderDetailActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SuperSwipeRefreshLayout;

import app.base.fragment.BaseFragment;
import app.toast.Logger;

import java.util.List;

public class LifeCycleOrderFragment extends BaseFragment implements
        IPresenterListener,
        OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private Context context7;

    /**
     * Puts the three values in the argument bundle so they survive recreation of the fragment;
     * onCreate reads back "tabPos" and "type".
     */
    public static LifeCycleOrderFragment newInstance(String pageType, int type, String s) {
        LifeCycleOrderFragment fragment = new LifeCycleOrderFragment();
        Bundle args = new Bundle();
        args.putString("tabPos", pageType);
        args.putInt("type", type);
        args.putString("search", s);
        fragment.setArguments(args);
        return fragment;
    }

    public String tabPosition;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private LifeCircleFramentOrderAdpter adapter;
    private LifeCirclePresent presenter;
    //是否需要刷新数据，onResume时判断标记，满足才刷新
    private boolean needRefresh = true;
    /**
     * Passed unchanged to presenter.loadOrderList as its second argument, next to the query.
     */
    private int type;

    //初始化RecyclerView
    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The page size of 10 set here is sent as pageSize in every request and is passed back to
        // setPageData with each result.
        adapter = new LifeCircleFramentOrderAdpter(R.layout.item_life_circle_order, 10);
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无订单记录", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the row from the fragment's own adapter field rather than the listener
                // parameter, and passes its id to the detail screen.
                bundle.putString("id", LifeCycleOrderFragment.this.adapter.getItem(position).getId());
                startTargetActivity(LifeCircleOrderDetailActivity.class, bundle);
            }
        });
    }

    //加载数据，是否重置分页
    private void loadOrders(boolean isReloadData) {
        if (isReloadData) {
            // With no reset, the page index the adapter currently holds is sent, which is what
            // load-more and the refresh event rely on.
            adapter.setPageIndex(1);
        }
        //每次reload 重置已经刷新标记，并且根据标记去判断onResume需不需要刷新数据
        this.needRefresh = false;
        requestOrders();
    }

    //请求数据，填充查询条件
    private void requestOrders() {
        QueryBean bean = new QueryBean();
        bean.setPageNum(adapter.getPageIndex());
        bean.setPageSize(adapter.getPageSize());
        //设置必要参数：
        bean.setOrderStatus(tabPosition);
        // Search text and time range come only from LifeCircleOrderDataListActivity; under any
        // other host the query carries just paging and status.
        if (getActivity() instanceof LifeCircleOrderDataListActivity) {
            LifeCircleOrderDataListActivity parentAct = (LifeCircleOrderDataListActivity) getActivity();
            Logger.log("tabPos"+tabPosition);
            bean.setMobileOrName(parentAct.getSearchText());
            bean.setStartGroupSuccessTime(parentAct.getStartTime());
            bean.setEndGroupSuccessTime(parentAct.getEndTime());
        }
        presenter.loadOrderList(bean,type);
    }

    private void registerRefreshObserver() {
        LiveEventBus.get("refresh", Integer.class)
                .observe(this, integer -> {
                    onRefreshEvent(integer);
                });
    }

    private void onRefreshEvent(Integer integer) {
        // Only the value -2 triggers a reload, and it keeps the current page instead of going back
        // to page 1; other values are ignored.
        if (integer == -2) {
            loadOrders(false);
        }
    }

    @Override
    public void onFirstResume() {
        // Loads page 1 on first visibility, and through loadOrders also clears needRefresh.
        loadOrders(true);
    }

    //清除状态，重新加载第一页数据
    public void resetAndReload() {
        this.context7 = null;
        //标记为重置状态
        this.needRefresh = true;
        loadOrders(true);
    }

    //按时间筛选触发重载
    public void filterByDate(String startTime, String endTime) {
        // Reloads from page 1; the time range sent is the one requestOrders reads from the host
        // activity.
        this.needRefresh = true;
        loadOrders(true);
    }

    /**
     * Lets the host mark this tab stale so that the next onResume reloads page 1.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_life_circle_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabPosition = getArguments().getString("tabPos");
            type = getArguments().getInt("type");
            Logger.log("tabPos"+tabPosition);
        }
    }

    @Override
    public void onLoadMore() {
        loadOrders(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // The spinner is stopped for every reply code, including codes this fragment does not
        // handle.
        swipeRefreshLayout.setRefreshing(false);
        // Code 1 carries a LifeCircleEty page; a null page leaves the list as it was.
        if (what == 1) {
            LifeCircleEty lifeCircleEty = (LifeCircleEty) t;
            Logger.log("LifeCircleEty"+lifeCircleEty);
            if (lifeCircleEty != null) {
                List list = lifeCircleEty.getList();
                adapter.setPageData(list == null ? null : list, lifeCircleEty.getHasNextPage(), adapter.getPageSize());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is true only before the first load or after setNeedRefresh(true), because
        // every loadOrders call clears it.
        if (needRefresh) {
            loadOrders(true);
        }
    }

    @Override
    public void onRefresh() {
        //下拉刷新：通知父页面，并重新加载本页数据
        if (getActivity() instanceof LifeCircleOrderDataListActivity) {
            ((LifeCircleOrderDataListActivity)getActivity()).reloadData();
        }
        loadOrders(true);
    }

    @Override
    public void initViews(View view) {
        this.context7 = mContext;
        // The presenter has to exist before the refresh observer or any load, because
        // requestOrders calls it directly.
        presenter = new LifeCirclePresent(getContext(), getLifecycle(), this);
        swipeRefreshLayout = view.findViewById(R.id.swipe_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRecycler(view);
        // Registered after the adapter is built, because a -2 event leads to loadOrders, which
        // uses the adapter.
        registerRefreshObserver();
    }
}
