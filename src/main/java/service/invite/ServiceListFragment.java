/*
 * Shows a paged list of players for one status in the current shop, with pull-to-refresh and
 * load-more. The status argument picks the adapter built in initViews: status 1 uses
 * ServiceConnectedAdapter, any other status uses AdapterServiceList, and the unused field stays
 * null. Resume, refresh and load-more all go through loadData, which sends the active adapter's
 * page index and size through the presenter. Results return in onRemoteDataCallBack and go to the
 * same adapter. Tapping a row opens ServiceCommissionDetailActivity for every status except 2.
 */
package service.invite;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.belbeto.store.manage.view.activity.service.AdapterServiceList;
import com.belbeto.store.manage.view.activity.service.ServiceCommissionDetailActivity;
import com.belbeto.store.manage.view.activity.service.ServiceConnectedAdapter;
import com.belbeto.store.manage.view.presenter.ServicePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import com.google.gson.JsonObject;
import e.a0.b.a_2;

import java.util.List;

public class ServiceListFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays 0 when no arguments were given, and 0 takes the AdapterServiceList branch.
     */
    public int status;
    public  ServicePresenter presenter;
    public  CustomSwipeRefresh swipeRefresh;
    public  AdapterServiceList listAdapter;
    private  ServiceConnectedAdapter connectedAdapter;
    /**
     * The page index that every refresh resets to.
     */
    private final int firstPage = 1;

    public static ServiceListFragment newInstance(int status) {
        ServiceListFragment fragment = new ServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_service_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * The spinner is stopped for any request code, but only code 1 is handled. For statuses other
     * than 1, the total count is also set on the adapter. A null result is treated as an empty
     * page with hasNextPage false.
     */
    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        swipeRefresh.setRefreshing(false);
        if (requestCode == 1) {
            if (result != null) {
                LifeCircleEty ety = (LifeCircleEty) result;
                List list = ety.getList();
                if (status == 1) {
                    connectedAdapter.setPageData(list != null ? list : null, ety.getHasNextPage(), connectedAdapter.getPageSize());
                } else {
                    listAdapter.setItemCount(ety.getTotal());
                    listAdapter.setPageData(list != null ? list : null, ety.getHasNextPage(), listAdapter.getPageSize());
                }
            } else if (status == 1) {
                ServiceConnectedAdapter adapter = connectedAdapter;
                adapter.setPageData(null, false, adapter.getPageSize());
            } else {
                AdapterServiceList adapterServiceList = listAdapter;
                adapterServiceList.setPageData(null, false, adapterServiceList.getPageSize());
            }
        }
    }

    /**
     * Returns early while the matching adapter is null, which covers onResume or onRefresh running
     * before initViews. initViews creates the presenter before either adapter, so a non-null
     * adapter means requestList can use the presenter. A refresh resets the index to 1, while
     * load-more sends the adapter's current index unchanged.
     */
    private void loadData(boolean isRefresh){
        if (status == 1) {
            if (connectedAdapter == null) {
                return;
            }
            if (isRefresh) {
                connectedAdapter.setPageIndex(firstPage);
            }
        } else {
            if (listAdapter == null) {
                return;
            }
            if (isRefresh) {
                listAdapter.setPageIndex(firstPage);
            }
        }
        requestList();
    }

    /**
     * Reads paging from the adapter chosen by status, so these branches must match those in
     * loadData. For example, refreshing status 1 with page size 10 sends pageNum 1, pageSize 10,
     * searchCountFlag 1, the session's shop id and status 1.
     */
    private void requestList() {
        JsonObject params = new JsonObject();
        if (status == 1) {
            params.addProperty("pageNum", connectedAdapter.getPageIndex());
            params.addProperty("pageSize", connectedAdapter.getPageSize());
        } else {
            params.addProperty("pageNum", listAdapter.getPageIndex());
            params.addProperty("pageSize", listAdapter.getPageSize());
        }
        params.addProperty("searchCountFlag", 1);
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("status", status);
        presenter.loadPlayerList(params);
    }

    /**
     * Reloads from page 1 on every resume, so the list is fetched again after returning from the
     * detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
    }


    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        presenter = new ServicePresenter(getContext(), getLifecycle(), this);
        swipeRefresh = view.findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only one adapter is created here; the status checks in loadData, requestList and
        // onRemoteDataCallBack depend on this same split.
        if (status == 1) {
            connectedAdapter = new ServiceConnectedAdapter();
            connectedAdapter.setEmptyImageAndText(R.drawable.img_empty_player,"当前没有玩家");
            connectedAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
            recyclerView.setAdapter(connectedAdapter);
            connectedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    ServicePlayerListBean bean = connectedAdapter.getItem(i);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", status);
                    bundle.putString("vipId", bean.getVipId());
                    bundle.putString("name", bean.getNickname());
                    bundle.putString("mobile", bean.getMobile());
                    bundle.putString("startTime", bean.getSignBegin());
                    bundle.putString("endTime", bean.getSignEnd());
                    startTargetActivity(ServiceCommissionDetailActivity.class, bundle);
                }
            });

        } else {
            listAdapter = new AdapterServiceList(status);
            listAdapter.setEmptyImageAndText(R.drawable.img_empty_player,"当前没有玩家");
            listAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Status 2 rows don't navigate; the other statuses pass the same extras as the
                    // connected list.
                    if(status != 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("status", status);
                        bundle.putString("vipId", listAdapter.getItem(i).getVipId());
                        bundle.putString("name", listAdapter.getItem(i).getNickname());
                        bundle.putString("mobile", listAdapter.getItem(i).getMobile());
                        bundle.putString("startTime", listAdapter.getItem(i).getSignBegin());
                        bundle.putString("endTime",listAdapter.getItem(i).getSignEnd());
                        startTargetActivity(ServiceCommissionDetailActivity.class, bundle);
                    }
                    a_2.k("list"+i);
                }
            });
        }
    }
}
