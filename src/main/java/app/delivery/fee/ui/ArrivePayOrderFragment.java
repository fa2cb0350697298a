/*
 * Shows a paged list of orders for one settlement state and opens an order's detail screen when a
 * row is tapped. The values given to newInstance are read back in onCreate, and initViews builds
 * the adapter from them. onLazyLoad asks for page 1 and onLoadMore for the next page, both through
 * loadOrders, which builds an OrderListModel and hands it to the presenter. The presenter answers
 * through onRemoteDataCallBack, which clears the list on page 1 and otherwise appends. pageIndex
 * is the state shared between a request and its response.
 */
package app.delivery.fee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.home.view.ReceivableOrderDetailActivity;
import com.belbeto.store.manage.adapter.OrderOffAdapter;
import com.belbeto.store.manage.entity.OrderEvent;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.OrderListModel;
import com.belbeto.store.manage.view.presenter.DistributionPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class ArrivePayOrderFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener {

    private static final String ARG_FROM_TYPE = "fromType";
    private static final String ARG_ORDER_TYPE = "orderType";
    private int fromType;
    /**
     * Stays -1 only when the fragment has no arguments; newInstance always stores a value.
     */
    private int orderType = -1;
    private OrderOffAdapter adapter;
    public DistributionPresenter presenter;
    public int pageIndex = 1;

    /**
     * Both values go into the arguments Bundle so they are read back in onCreate, including when
     * the system recreates the fragment.
     */
    public static ArrivePayOrderFragment newInstance(int fromType, int orderType) {
        ArrivePayOrderFragment fragment = new ArrivePayOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM_TYPE, fromType);
        args.putInt(ARG_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first load always asks for page 1 with the fromType from the arguments; if fromType
        // is -1, loadOrders returns before any request is sent.
        loadOrders(1, fromType);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_order_off;
    }

    /**
     * settleType 1 asks for settle status 0 with no date bounds. settleType 2 asks for status 1,
     * limited to the single day named by the host activity's "SettleTime" extra: for a value D the
     * bounds are "D 00:00:00" to "D 23:59:59". Any other value leaves the settle status unset.
     * pageIndex is stored first so the callback can tell whether this response is page 1.
     */
    public void loadOrders(int pageIndex, int settleType) {
        this.pageIndex = pageIndex;
        OrderListModel orderListModel = new OrderListModel();

        if (settleType == 1) {
            orderListModel.setSettleStatus(0);
        } else if (settleType == 2) {
            orderListModel.setSettleStatus(1);
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Bundle.getString yields null when the extra is absent, and the concatenation
                    // below then produces the text "null 00:00:00".
                    String settleTime = bundle.getString("SettleTime");
                    orderListModel.setStartDate(settleTime + " 00:00:00");
                    orderListModel.setEndDate(settleTime + " 23:59:59");
                }
            }
        }
        // settleType replaces fromType so that onLoadMore repeats the same filter. The -1 check
        // comes after the model is built, so a -1 value sends nothing.
        this.fromType = settleType;
        if (fromType == -1) {
            return;
        }
        // Every request uses type 3 and ten rows per page.
        orderListModel.setType(3);
        orderListModel.setPageNum(pageIndex);
        orderListModel.setPageSize(10);
        presenter.loadSettledPage(orderListModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType = getArguments().getInt(ARG_FROM_TYPE);
            orderType = getArguments().getInt(ARG_ORDER_TYPE);
        }
        presenter = new DistributionPresenter(getActivity(), lifecycle, this);
    }


    @Override
    public void onLoadMore() {
        // Pre-increment: after page 1 this asks for page 2, and pageIndex already holds 2 when
        // that response arrives.
        loadOrders(++pageIndex, fromType);
    }

    @Override
    public void onRemoteDataCallBack(int taskId, Object response) {
        switch (taskId) {
            case 1:
                // An OrderEvent is posted for every page response, before the list is updated.
                EventBus.getDefault().post(new OrderEvent());
                OrderListBean data = (OrderListBean) response;
                // A page-1 response clears the old rows first, so reloading from the start
                // replaces the list instead of appending to it.
                if (pageIndex == 1) {
                    adapter.setNewInstance(null);
                }
                // hasNextPage decides whether the adapter keeps offering load-more. The page size
                // passed is the adapter's own, not the 10 sent in the request.
                adapter.setPageData(data.getList(), data.isHasNextPage(), adapter.getPageSize());
                break;
        }

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        presenter = new DistributionPresenter(getActivity(), lifecycle, this);
        RecyclerView recycleView = view.findViewById(R.id.recycleView);

        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderOffAdapter(fromType, orderType);
        recycleView.setAdapter(adapter);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The typed item comes from the outer adapter field, because the listener's
                // parameter is a wildcard adapter. Its id is passed to the detail screen as
                // "orderId".
                OrderListBean.OrderList item = ArrivePayOrderFragment.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getId());
                startTargetActivity(ReceivableOrderDetailActivity.class, bundle);
            }
        });
    }
}
