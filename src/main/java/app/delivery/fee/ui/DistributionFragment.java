/*
 * Shows a paged list of distribution orders, filtered by settle state. newInstance stores the
 * arguments, onCreate reads them, and initViews builds the presenter and adapter. onFirstResume
 * then asks for page 1. Each presenter reply with code 1 fills the adapter, and reaching the end
 * of the list calls onLoadMore for the next page. Tapping a row opens the order detail screen.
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
import com.belbeto.store.manage.adapter.DistributionAdapter;
import com.belbeto.store.manage.entity.OrderEvent;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.OrderListModel;
import com.belbeto.store.manage.view.activity.TogetherOrderDetailActivity;
import com.belbeto.store.manage.view.presenter.DistributionPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class DistributionFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener {
    private static final String ARG_ORDER_TYPE = "orderType";
    private static final String ARG_FROM_TYPE = "fromType";
    /**
     * A value of -1 means no arguments were given, and loadOrders then sends no request.
     */
    private int fromType = -1;
    private int orderType = 1;
    /**
     * Holds the page last requested; when it is 1, the next result replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;
    private DistributionAdapter distributionAdapter;
    public DistributionPresenter distributionPresenter;

    public static DistributionFragment newInstance(int fromType, int orderType) {
        DistributionFragment fragment = new DistributionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM_TYPE, fromType);
        args.putInt(ARG_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstResume() {
        loadOrders(1, fromType);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_distribution;
    }

    /**
     * Builds the query from fromType. Type 1 asks for settle status 0. Type 2 asks for status 1
     * and limits the query to the whole day named by the host activity's SettleTime extra, so a
     * value D becomes the range "D 00:00:00" to "D 23:59:59".
     */
    public void loadOrders(int pageIndex, int fromType) {
        this.pageIndex = pageIndex;
        OrderListModel model = new OrderListModel();
        // The branch reads the field as onCreate or the previous call left it, because the
        // parameter is stored only below. A new fromType therefore changes the filter from the
        // next call on.
        if (this.fromType == 1) {
            model.setSettleStatus(0);
        } else if (this.fromType == 2) {
            model.setSettleStatus(1);
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    String date = bundle.getString("SettleTime");
                    model.setStartDate(date + " 00:00:00");
                    model.setEndDate(date + " 23:59:59");
                }
            }
        }
        this.fromType = fromType;
        // With no source type, the model built above is discarded and no page is requested.
        if (this.fromType == -1) return;
        model.setPageNum(pageIndex);
        model.setPageSize(10);
        model.setType(4);
        distributionPresenter.loadSettledPage(model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType = getArguments().getInt(ARG_FROM_TYPE);
            orderType = getArguments().getInt(ARG_ORDER_TYPE);
        }
    }


    @Override
    public void onLoadMore() {
        // Pre-increments, so the request is for the page after the last one, and the field keeps
        // that number for the reply.
        loadOrders(++pageIndex, fromType);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        if (1 == what) {
            OrderEvent orderEvent = new OrderEvent();
            // An OrderEvent is posted on the default EventBus for every page loaded, before the
            // list is updated.
            EventBus.getDefault().post(orderEvent);
            OrderListBean data = (OrderListBean) object;
            // Page 1 clears the old rows, so a reload does not append to stale data.
            if (pageIndex == 1) {
                distributionAdapter.setNewInstance(null);
            }
            // Load-more stays enabled or stops according to the server's hasNextPage flag.
            distributionAdapter.setPageData(data.getList(), data.isHasNextPage(), distributionAdapter.getPageSize());
        }
    }

    public static DistributionAdapter getDistributionAdapter(DistributionFragment fragment) {
        return fragment.distributionAdapter;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        // The presenter must exist before onFirstResume runs, because loadOrders calls it without
        // a null check.
        distributionPresenter = new DistributionPresenter(getActivity(), lifecycle, this);
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        distributionAdapter = new DistributionAdapter(fromType, orderType);
        recycleView.setAdapter(distributionAdapter);
        distributionAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        distributionAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        distributionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The detail screen gets the row's order id and a fixed pinResult of 11.
                OrderListBean.OrderList data = getDistributionAdapter(DistributionFragment.this).getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("mainId", data.getId());
                bundle.putInt("pinResult", 11);
                startTargetActivity(TogetherOrderDetailActivity.class, bundle);
            }
        });
    }
}
