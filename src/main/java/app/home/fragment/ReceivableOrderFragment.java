/*
 * Shows a paged, pull-to-refresh list of receivable orders for one status, taken from the
 * arguments set by newInstance. initViews must run before any load, because it creates the
 * presenter, refresh layout and adapter that loads use. Loads go from loadData to fetchOrders to
 * the presenter, and results come back through onRemoteDataCallBack, which hands each page to the
 * adapter. needRefresh decides whether onResume reloads page one; every load clears it, so a later
 * resume reloads only if the flag is set true again. Item taps open order details, and child taps
 * offer printing or calling.
 */
package app.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.home.adapter.ReceivableOrderAdapter;
import com.belbeto.store.home.entity.OfflineOrderBean;
import com.belbeto.store.home.entity.OfflineOrderData;
import com.belbeto.store.home.view.ReceivableOrderDetailActivity;
import com.belbeto.store.manage.view.activity.ReceivableOrderManageActivity;
import com.belbeto.store.manage.view.presenter.ReceivableOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.base.fragment.BaseFragment;
import app.toast.DensityUtils;
import app.toast.ToastUtils2;
import app.dialog2.ConfirmDialog2;
import app.dialog2.ContactUsDialog;

import com.google.gson.JsonObject;

public class ReceivableOrderFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, OnRefreshListener {
    private int status;
    private CustomSwipeRefresh refreshLayout;
    private ReceivableOrderAdapter adapter;
    private boolean needRefresh = true;
    private ReceivableOrderPresent presenter;
    private int position;
    private String unusedText;

    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        // A 10dp top padding with clipToPadding off leaves a gap above the first item while
        // letting items scroll under it.
        recyclerView.setPadding(0, DensityUtils.dpToPx(context, 10f), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReceivableOrderAdapter(10, status);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static accessor used by the print dialog's listener to reach the presenter.
     */
    public static ReceivableOrderPresent getPresenter(ReceivableOrderFragment receivableOrderFragment) {
        return receivableOrderFragment.presenter;
    }

    private void loadData(boolean isRefresh) {
        // A refresh resets to page 1; load-more keeps whatever page index the adapter holds.
        if (isRefresh)
            adapter.setPageIndex(1);
        // Cleared before the request goes out, so an onResume that arrives while the request is
        // pending does not load again.
        needRefresh = false;
        fetchOrders();
    }

    public static ReceivableOrderFragment newInstance(int position, int status) {
        ReceivableOrderFragment fragment = new ReceivableOrderFragment();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        args.putInt("param2", status);
        fragment.setArguments(args);


        return fragment;
    }

    /**
     * Builds the page request from the adapter's page number and size plus the status from the
     * arguments. The search keyword is added only when context is a ReceivableOrderManageActivity,
     * and the date range only when the host activity is one; elsewhere those fields are omitted.
     */
    private void fetchOrders() {
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", adapter.getPageIndex());
        params.addProperty("pageSize", adapter.getPageSize());
        params.addProperty("orderStatus", status);
        if (context instanceof ReceivableOrderManageActivity) {
            params.addProperty("queryStr", ((ReceivableOrderManageActivity) context).getSearchKeyword());
        }
        if (getActivity() instanceof ReceivableOrderManageActivity) {
            ReceivableOrderManageActivity activity = (ReceivableOrderManageActivity) getActivity();
            params.addProperty("startDate", activity.getStartTime());
            params.addProperty("endDate", activity.getEndTime());
        }
        presenter.queryOfflineOrderPage2(params);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onFirstResume() {
        // Loads page one regardless of needRefresh.
        loadData(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_receivable_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position and status stay 0.
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
            status = getArguments().getInt("param2");
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        OfflineOrderData item = this.adapter.getItem(position);
        if (view.getId() == R.id.btn_print) {
            // Only a print button whose text is exactly the print-order label opens the
            // confirmation; any other text on that button does nothing.
            if (TextUtils.equals("打印订单", ((TextView) view).getText())) {
                ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstanceWithType(2, "确定打印订单详情吗？", "提示");
                confirmDialog2.setListener(new ConfirmDialog2.RightButtonListener() {
                    @Override
                    public void onRightClick() {
                        // Printing runs only after the user confirms, and its result arrives as
                        // request code 120.
                        ReceivableOrderFragment.getPresenter(ReceivableOrderFragment.this).printOfflineOrder(item.getOrderId());
                    }
                });
                confirmDialog2.show(getChildFragmentManager());
            }
        } else if (view.getId() == R.id.tv_call) {
            // An empty or null mobile number shows an error toast and opens no dialog.
            if (TextUtils.isEmpty(item.getMobile())) {
                ToastUtils2.show(context, "号码错误", 2);
                return;
            }
            ContactUsDialog.newInstanceWithPhone(item.getMobile()).show(getChildFragmentManager());
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        OfflineOrderData item = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", item.getOrderId());
        startTargetActivity(ReceivableOrderDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestCodes, Object object) {
        // Stops the refresh spinner on every callback, including print results.
        refreshLayout.setRefreshing(false);
        // Code 100 carries an order page. A null response is ignored, while a null page payload is
        // passed on as a null list with no next page.
        if (requestCodes == 100) {//获取到数据
            if (object == null) {
                return;
            }
            ObjectEty objectEty = (ObjectEty) object;
            OfflineOrderBean data = (OfflineOrderBean) objectEty.getData();
            if (data == null) {
                adapter.setPageData(null, false, adapter.getPageSize());
            } else {
                adapter.setPageData(data.getRecords(), data.isHasNextPage(), adapter.getPageSize());
            }
        }
        if (requestCodes == 120) {//打印成功
            ToastUtils2.show(getContext(), "打印订单成功", 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh)
            loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    public void forceRefresh() {
        // loadData clears the flag again right after, so it ends false.
        needRefresh = true;
        loadData(true);
    }

    @Override
    public void initViews(View view) {
        presenter = new ReceivableOrderPresent(context, lifecycle, this);
        refreshLayout = view.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        initRecycler(view);
    }

    public void filterByTime(String startTime, String endTime) {
        // Reloads page one; fetchOrders reads the date range from the host activity.
        needRefresh = true;
        loadData(true);
    }
}
