/*
 * Shows one page at a time of delivery-fee orders in a list, with more pages loaded as the user
 * scrolls and a tap on a row opening that order's detail screen. onCreate reads the two types from
 * the arguments. initViews builds the presenter and the adapter. onLazyLoad asks for page 1. Each
 * later page comes from onLoadMore. Every request goes through loadPage to the presenter, and the
 * result comes back in onRemoteDataCallBack with what == 1. There it is added to the adapter, and
 * pageIndex decides whether the list is replaced or extended.
 */
package app.delivery.fee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.home.view.VerificationOrderDetailActivity;
import com.belbeto.store.manage.adapter.OrderOffAdapter;
import com.belbeto.store.manage.entity.OrderEvent;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.OrderListModel;
import com.belbeto.store.manage.view.presenter.DistributionPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class OrderOffFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener {
    private OrderOffAdapter         adapter;
    public DistributionPresenter presenter;

    /**
     * The page last requested. loadPage writes it and onRemoteDataCallBack reads it, so a result
     * is treated as page 1 only if page 1 was the latest request.
     */
    public int   pageIndex  = 1;
    private int   fromType;
    /**
     * Stays -1 when the fragment has no arguments; it is only handed to the adapter.
     */
    private int   orderType = -1;

    private final static String KEY_FROM_TYPE = "fromType";
    private final static String KEY_ORDER_TYPE  = "orderType";

    public static OrderOffFragment newInstance(int fromType, int orderType) {
        OrderOffFragment fragment = new OrderOffFragment();
        Bundle           args     = new Bundle();
        args.putInt(KEY_FROM_TYPE, fromType);
        args.putInt(KEY_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadPage(1,fromType);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_order_off;
    }

    /**
     * Builds the query: fromType 1 sets settle status 0, and fromType 2 sets settle status 1 and
     * limits the range to the day passed by the activity. Any other value adds no settle filter.
     */
    public void loadPage(int pageIndex, int fromType) {
        this.pageIndex = pageIndex;
        OrderListModel orderListModel = new OrderListModel();
        if (fromType == 1) {
            orderListModel.setSettleStatus(0);
        }else if (fromType==2){
            orderListModel.setSettleStatus(1);
            // The activity's "SettleTime" extra becomes a one-day window, for example value X
            // gives start "X 00:00:00" and end "X 23:59:59".
            Intent intent = getActivity().getIntent();
            if (intent != null){
                Bundle extras = intent.getExtras();
                if (extras != null){
                    String settleTime = extras.getString("SettleTime");
                    orderListModel.setStartDate(settleTime +" 00:00:00");
                    orderListModel.setEndDate(settleTime +" 23:59:59");
                }
            }
        }
        this.fromType = fromType;
        // fromType and pageIndex are stored before this check, so a -1 call still updates state
        // but sends no request.
        if (fromType == -1) return;
        orderListModel.setType(2);//配送费订单对应的type
        orderListModel.setPageNum(pageIndex);
        orderListModel.setPageSize(10);
        // presenter is created in initViews, so this method can only run once initViews has run.
        presenter.loadSettledPage(orderListModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType  = getArguments().getInt(KEY_FROM_TYPE);
            orderType = getArguments().getInt(KEY_ORDER_TYPE);
        }
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request, so after page 1 the next scroll asks for page 2.
        ++pageIndex;
        loadPage(pageIndex,fromType);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        if (what == 1) {
            OrderEvent event = new OrderEvent();
            // An OrderEvent is posted for every successful page, before the list is updated.
            EventBus.getDefault().post(event);
            OrderListBean bean = (OrderListBean) data;
            // Clearing on page 1 makes a reload replace the old rows instead of appending to them.
            if (pageIndex == 1) {
                adapter.setNewInstance(null);
            }
            adapter.setPageData(bean.getList(), bean.isHasNextPage(), adapter.getPageSize());
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        presenter = new DistributionPresenter(getActivity(),lifecycle,this);
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the types read in onCreate, which runs before the view is built.
        recycleView.setAdapter(adapter = new OrderOffAdapter(fromType, orderType));
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener's own parameter is also named adapter, so the static helper is used
                // to reach the fragment's typed OrderOffAdapter.
                OrderListBean.OrderList list = getAdapter(OrderOffFragment.this).getItem(position);
                Bundle bundle =new Bundle();
                bundle.putString("orderId",list.getId());
                OrderOffFragment.this.startTargetActivity(VerificationOrderDetailActivity.class,bundle);
            }
        });

    }

    /**
     * Returns the fragment's adapter field, so code whose own adapter name hides that field can
     * still reach it.
     */
    public static OrderOffAdapter getAdapter(OrderOffFragment fragment) {
        return fragment.adapter;
    }
}
