/*
 * Lists orders page by page, filtered by settle status, and opens order details on tap. onLazyLoad
 * requests page 1 through loadOrders, which builds an OrderListModel and passes it to the
 * presenter. Replies come back in onRemoteDataCallBack under request id 1; when pageIndex is 1 the
 * adapter is cleared before the page is applied. pageIndex is shared by loadOrders, onLoadMore
 * (which pre-increments it) and the callback (which uses it to decide whether to clear). A
 * fromType of -1 stops a request from being sent.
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
import com.belbeto.store.home.view.ActOrderDetail;
import com.belbeto.store.manage.adapter.DistributionAdapter;
import com.belbeto.store.manage.entity.OrderEvent;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.OrderListModel;
import com.belbeto.store.manage.view.presenter.DistributionPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 配送 页面
 */
public class DistributionFragment2 extends BaseFragment implements IPresenterListener, OnLoadMoreListener {

    private static final String FROM_TYPE_KEY = "fromType";
    private static final String ORDER_TYPE_KEY = "orderType";
    /**
     * A value of -1 makes loadOrders return before any request. Arguments replace it in onCreate.
     */
    private int fromType = -1;
    /**
     * Passed to the adapter only; it plays no part in the request.
     */
    private int orderType = 1;
    private int pageIndex = 1;

    private DistributionAdapter distributionAdapter;
    public DistributionPresenter presenter;

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadOrders(1, fromType);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_distribution;
    }

    public static DistributionFragment2 newInstance(int fromType, int orderType) {
        DistributionFragment2 fragment = new DistributionFragment2();
        Bundle args = new Bundle();
        args.putInt(FROM_TYPE_KEY, fromType);
        args.putInt(ORDER_TYPE_KEY, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The settle filter is chosen from the fromType field as it stands before this call's argument
     * is stored in it.
     */
    public void loadOrders(int pageIndex, int fromType) {
        this.pageIndex = pageIndex;

        OrderListModel param = new OrderListModel();

        // A fromType of 1 asks for settleStatus 0. A fromType of 2 asks for settleStatus 1,
        // limited to the day given in the "SettleTime" extra.
        if (this.fromType == 1) {
            param.setSettleStatus(0);
        } else if (this.fromType == 2) {
            param.setSettleStatus(1);

            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String settletime = bundle.getString("SettleTime");
                    // Appending " 00:00:00" and " 23:59:59" to the same day string makes the range
                    // cover that whole day.
                    param.setStartDate(settletime + " 00:00:00");
                    param.setEndDate(settletime + " 23:59:59");
                }
            }
        }

        this.fromType = fromType;
        // A fromType of -1 is stored, but no request is sent.
        if (fromType == -1) return;

        param.setPageIndex(pageIndex);
        // The page is sent under both pageIndex and pageNum, with a fixed size of 10 and type 1.
        param.setPageNum(pageIndex);
        param.setPageSize(10);
        param.setType(1);

        presenter.loadSettledPage(param);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType = getArguments().getInt(FROM_TYPE_KEY);
            orderType = getArguments().getInt(ORDER_TYPE_KEY);
        }
    }

    @Override
    public void onLoadMore() {
        // The pre-increment sends page 2 after page 1 and updates pageIndex before the reply
        // arrives, so the callback does not clear the list.
        loadOrders(++pageIndex, fromType);
    }

    @Override
    public void onRemoteDataCallBack(int requestId, Object result) {
        if (requestId == 1) {
            // An OrderEvent is posted on every list reply.
            EventBus.getDefault().post(new OrderEvent());
            OrderListBean model = (OrderListBean) result;
            // On page 1 the adapter is emptied first, so a reload replaces the old rows instead of
            // adding to them.
            if (pageIndex == 1) {
                distributionAdapter.setNewInstance(null);
            }
            distributionAdapter.setPageData(model.getList(), model.isHasNextPage(), distributionAdapter.getPageSize());
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        // Uses the host activity as context. The presenter reports back to this fragment through
        // IPresenterListener.
        presenter = new DistributionPresenter(getActivity(), lifecycle, this);

        RecyclerView rv_items = view.findViewById(R.id.recycleView);
        rv_items.setLayoutManager(new LinearLayoutManager(context));
        distributionAdapter = new DistributionAdapter(fromType, orderType);
        rv_items.setAdapter(distributionAdapter);
        distributionAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        distributionAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");

        distributionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reaches the adapter through the static accessor from inside the anonymous
                // listener.
                OrderListBean.OrderList bean = getDistributionAdapter(DistributionFragment2.this).getItem(position);
                // Rows whose getIsJoin is true do not open details. All other rows start
                // ActOrderDetail with the order id.
                if (!bean.getIsJoin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", bean.getId());
                    startTargetActivity(ActOrderDetail.class, bundle);
                }
            }
        });
    }

    /**
     * Returns the fragment's adapter field, which is null until initViews has run.
     */
    public static DistributionAdapter getDistributionAdapter(DistributionFragment2 fragment2) {
        return fragment2.distributionAdapter;
    }
}
