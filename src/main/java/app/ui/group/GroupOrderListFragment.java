/*
 * Shows a paged list of group orders for one group leader, with pull-to-refresh and load-more.
 * newInstance puts the order type and leader into the arguments, and initDBView reads them back
 * before anything else runs. Each request builds a DTO from the adapter's current page index and
 * size plus the leader's shareVipId, and passes it to the presenter with the order type. The
 * presenter answers through showGroupOrderPage or showGroupOrderError. Refresh sets the page index
 * back to 1 before requesting again.
 */
package app.ui.group;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.databinding.FragmentOrderListBinding;
import com.belbeto.store.home.view.ActOrderDetail;
import com.belbeto.store.manage.adapter.GroupOrderAdapter;
import com.belbeto.store.manage.entity.GroupLeaderBean;
import com.belbeto.store.manage.entity.GroupOrderBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.GroupOrderDto;
import com.belbeto.store.manage.view.activity.TogetherOrderDetailActivity;
import com.belbeto.store.manage.view.presenter.GroupOrderListPresenter;

import app.account.BaseDBFragment;
import store.manage.view.GroupOrderView;

public class GroupOrderListFragment extends BaseDBFragment<FragmentOrderListBinding> implements GroupOrderView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private GroupOrderListPresenter presenter;
    private GroupOrderAdapter adapter;
    private int orderType;
    private GroupLeaderBean leaderInfo;

    /**
     * The keys "type" and "leaderInfo" must match the ones read in initDBView. Creating the
     * fragment any other way leaves getArguments() null there.
     */
    public static GroupOrderListFragment newInstance(int type, GroupLeaderBean leaderBean) {
        GroupOrderListFragment fragment = new GroupOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("leaderInfo", leaderBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initDBView() {
        Bundle bundle = getArguments();
        // If "type" is missing, getInt falls back to 0, which selects the plain order detail path
        // in the click handler.
        orderType = bundle.getInt("type");
        leaderInfo = bundle.getParcelable("leaderInfo");
        getBinding().refreshView.setRefreshOffset(0, 200);
        getBinding().refreshView.setOnRefreshListener(this);
        // The presenter and the adapter must exist before requestOrderList, which reads the
        // adapter's paging state and calls the presenter.
        this.presenter = new GroupOrderListPresenter(getContext(), lifecycle, this);
        setupRecyclerView();
        requestOrderList();
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_order_list;
    }

    private void setupRecyclerView() {
        getBinding().recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GroupOrderAdapter(10);
        adapter.setEmptyImageAndText(R.drawable.img_empty_vendor_order, "暂无订单记录");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        getBinding().recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only clicks on the tv_order_finish_time child open a detail screen; clicks on
                // other child views do nothing.
                if (view.getId() == R.id.tv_order_finish_time) {
                    // The outer adapter field is named explicitly because the callback parameter
                    // has the same name.
                    GroupOrderBean bean = GroupOrderListFragment.this.adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // Type 0 opens the order detail by orderId. Any other type opens the group-buy
                    // detail by mainId, with pinResult set to 12.
                    if (GroupOrderListFragment.this.orderType == 0) {
                        bundle.putString("orderId", bean.getOrderId());
                        startTargetActivity(ActOrderDetail.class, bundle);
                    } else {
                        bundle.putString("mainId", bean.getMainId());
                        bundle.putInt("pinResult", 12);
                        startTargetActivity(TogetherOrderDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * leaderInfo must be non-null here, or reading getShareVipId throws.
     */
    private void requestOrderList() {
        GroupOrderDto dto = new GroupOrderDto();
        dto.setPageNum(adapter.getPageIndex());
        dto.setPageSize(adapter.getPageSize());
        dto.setShareVipId(leaderInfo.getShareVipId());
        presenter.loadGroupOrders(dto, orderType);
    }

    @Override
    public void onLoadMore() {
        requestOrderList();
    }

    @Override
    public void showGroupOrderPage(PaginationData<GroupOrderBean> pageData) {
        // The refresh spinner is stopped on success and on error, so it never stays spinning after
        // a response.
        getBinding().refreshView.setRefreshing(false);
        adapter.setPageData(pageData.getList(), pageData.isHasNextPage(), 4);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {

    }

    @Override
    public void showGroupOrderError(String error) {
        getBinding().refreshView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The refresh listener is attached in initDBView before setupRecyclerView creates the
        // adapter, so this guard covers a refresh that arrives first.
        if (adapter == null) {
            return;
        }
        adapter.setPageIndex(1);
        requestOrderList();
    }
}
